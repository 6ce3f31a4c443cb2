package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** The container of a media file, told from its first bytes or from an output file's extension. */
final class MediaFormats {
    private MediaFormats() {
    }

    static String ofContent(File file) throws IOException {
        byte[] head = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            n = in.readNBytes(head, 0, head.length);
        }
        if (n >= 12 && new String(head, 0, 4).equals("RIFF") && new String(head, 8, 4).equals("WAVE")) {
            return "wav";
        }
        if (n >= 8 && new String(head, 4, 4).equals("ftyp")) {
            return "mp4";
        }
        if (n >= 4 && new String(head, 0, 4).equals("OggS")) {
            return "ogg";
        }
        if (n >= 3 && (new String(head, 0, 3).equals("ID3") || ((head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0))) {
            return "mp3";
        }
        return "unknown";
    }

    static String ofName(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "wav":
                return "wav";
            case "m4a":
            case "mp4":
            case "aac":
            case "mov":
                return "mp4";
            case "ogg":
            case "opus":
                return "ogg";
            case "mp3":
                return "mp3";
            default:
                return ext;
        }
    }

    /** The duration of a PCM WAV file in seconds from its header, or -1 when it isn't one. */
    static double wavSeconds(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 12 || !ofContent(file).equals("wav")) {
            return -1;
        }
        int byteRate = -1;
        int pos = 12;
        while (pos + 8 <= bytes.length) {
            String id = new String(bytes, pos, 4);
            int size = buf.getInt(pos + 4);
            if (id.equals("fmt ") && pos + 16 <= bytes.length) {
                byteRate = buf.getInt(pos + 8 + 8);
            } else if (id.equals("data") && byteRate > 0) {
                return Math.min(size, bytes.length - pos - 8) / (double) byteRate;
            }
            pos += 8 + size + (size & 1);
        }
        return -1;
    }
}
