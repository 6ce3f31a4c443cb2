/*
 * Immutable description of a text-to-speech voice: id, display name, language, engine, a quality
 * number and whether it needs a network. equals compares all six fields, and hashCode folds them
 * with a multiplier of 31 in the same order. toString prints each field, labelling the network
 * flag as isNetworkRequired.
 */
package app.ui;

public final class OnDeviceTtsVoice {

    public final String voiceId;
    public final String voiceName;
    public final String language;
    public final String engine;
    public final int quality;
    public final boolean networkRequired;

    public OnDeviceTtsVoice(String voiceId, String voiceName, String language, String engine, int quality, boolean networkRequired) {
        this.voiceId = voiceId;
        this.voiceName = voiceName;
        this.language = language;
        this.engine = engine;
        this.quality = quality;
        this.networkRequired = networkRequired;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnDeviceTtsVoice)) {
            return false;
        }
        OnDeviceTtsVoice voice = (OnDeviceTtsVoice) obj;
        // The strings of this instance are dereferenced, so equals throws NullPointerException if
        // any of its four string fields is null.
        return this.voiceId.equals(voice.voiceId)
                && this.voiceName.equals(voice.voiceName)
                && this.language.equals(voice.language)
                && this.engine.equals(voice.engine)
                && this.quality == voice.quality
                && this.networkRequired == voice.networkRequired;
    }

    @Override
    public final int hashCode() {
        // Starts from voiceId's hash times 31, then mixes in name, language, engine and quality in
        // turn, and adds the flag's hash last.
        return Boolean.hashCode(this.networkRequired)
                + HashUtils.hashInt(this.quality,
                HashCombiner.hashString(
                        HashCombiner.hashString(
                                HashCombiner.hashString(this.voiceId.hashCode() * 31, 31, this.voiceName),
                                31, this.language),
                        31, this.engine),
                31);
    }

    @Override
    public final String toString() {
        // The id is printed under the label id and the display name under name.
        StringBuilder sb = TextUtils2.startBuilder("OnDeviceTtsVoice(id=", this.voiceId, ", name=", this.voiceName, ", language=");
        TextUtils2.appendAll(sb, this.language, ", engine=", this.engine, ", quality=");
        sb.append(this.quality);
        sb.append(", isNetworkRequired=");
        sb.append(this.networkRequired);
        sb.append(')');
        return sb.toString();
    }
}
