package app.ui;

/**
 * Supplies a data stream and runs a suspending block against the provided data.
 */
public interface DataProvider {
   DataStream getData();

   Object provide(BinaryFunction block, SuspendLambdaBase continuation);
}
