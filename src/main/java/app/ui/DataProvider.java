/*
 * Exposes data as a Flow and runs a block against it as a suspending call.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface DataProvider {
   Flow getData();

   Object provide(Function2 block, SuspendLambdaBase continuation);
}
