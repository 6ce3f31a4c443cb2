package app.ui;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;

/**
 * The app's small lambdas without arguments, which R8 merged into one class: kind picks the body
 * and target is the value it captured. Kind 14 makes the database's DAO (the lazy value behind
 * KoreanChineseAppDatabase_Impl.getDao). Each area adds the kinds its files use.
 */
public final class BlockingTask implements Function0<Object> {
    public final Object target;
    public final byte kind;

    public BlockingTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 14:
                return new ChatLoginState((RoomDatabase) target);
            default:
                throw new IllegalStateException("BlockingTask has no kind " + kind);
        }
    }
}
