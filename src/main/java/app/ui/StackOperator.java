/*
 * Stack operators that move values between an execution frame, a writer and an interpreter, with a
 * byte opcode choosing the behaviour. Each constant declares one int argument and one or two
 * object arguments, matching the frame slots its execute branch reads. Opcodes 2 and 3 also move
 * Resource objects between the tracker's retained and released sets around interpreter.apply.
 */
package app.ui;

public final class StackOperator extends BaseStackOperator {
    public static final StackOperator PUSH_VALUE = new StackOperator(1, 2, (byte) 0);
    public static final StackOperator STORE_VALUE = new StackOperator(1, 1, (byte) 1);
    public static final StackOperator PUSH_LIST = new StackOperator(1, 2, (byte) 2);
    public static final StackOperator STORE_LIST = new StackOperator(1, 1, (byte) 3);
    public final byte opcode;

    public StackOperator(int intCount, int objectCount, byte opcode) {
        super(intCount, objectCount);
        this.opcode = opcode;
    }

    /**
     * Opcode 0 stores the provided value at the looked-up location, records it in writer slot
     * index and pushes it; opcode 1 clears the writer before putting the loaded value into that
     * slot. The getClass calls reject a null StackValue before lookup.
     */
    @Override
    public final void execute(ExecutionFrame executionFrame, Writer writer, Interpreter interpreter, Tracker tracker, OperationContext context) {
        switch (this.opcode) {
            case 0: {
                Object obj = ((ValueProvider) executionFrame.get(0)).getValue();
                StackValue stackValue = (StackValue) executionFrame.get(1);
                int index = executionFrame.getInt(0);
                stackValue.getClass();
                interpreter.store(interpreter.lookup(stackValue), obj);
                writer.setSlot(index, obj);
                writer.push(obj);
                return;
            }
            case 1: {
                StackValue stackValue = (StackValue) executionFrame.get(0);
                int index = executionFrame.getInt(0);
                writer.clear();
                stackValue.getClass();
                writer.putSlot(index, interpreter.load(interpreter.lookup(stackValue)));
                return;
            }
            case 2: {
                Object obj = executionFrame.get(0);
                StackValue stackValue = (StackValue) executionFrame.get(1);
                int index = executionFrame.getInt(0);
                // The input Resource is removed from retained and added to released before apply,
                // so the tracker already counts it as released while apply runs.
                if (obj instanceof Resource) {
                    Resource resource = (Resource) obj;
                    tracker.retained.remove(resource);
                    tracker.released.add(resource);
                }
                Object result = interpreter.apply(obj, interpreter.lookup(stackValue), index);
                // A Resource result is retained, a result that is only Releasable is released at
                // once, and other results are ignored.
                if (result instanceof Resource) {
                    tracker.retain((Resource) result);
                } else if (result instanceof Releasable) {
                    ((Releasable) result).release();
                }
                return;
            }
            default: {
                Object obj = executionFrame.get(0);
                int index = executionFrame.getInt(0);
                if (obj instanceof Resource) {
                    Resource resource = (Resource) obj;
                    tracker.retained.remove(resource);
                    tracker.released.add(resource);
                }
                // Works like opcode 2 but applies against interpreter.table instead of a looked-up
                // location; opcodes above 3 land here too.
                Object result = interpreter.apply(obj, interpreter.table, index);
                if (result instanceof Resource) {
                    tracker.retain((Resource) result);
                } else if (result instanceof Releasable) {
                    ((Releasable) result).release();
                }
                return;
            }
        }
    }

    /**
     * Opcodes 0 and 1 report their StackValue argument, read from the same slot execute uses;
     * other opcodes defer to the base class.
     */
    @Override
    public final StackValue selectOutput(ExecutionFrame executionFrame) {
        switch (this.opcode) {
            case 0:
                return (StackValue) executionFrame.get(1);
            case 1:
                return (StackValue) executionFrame.get(0);
            default:
                return super.selectOutput(executionFrame);
        }
    }
}
