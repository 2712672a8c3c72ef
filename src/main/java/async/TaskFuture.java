/*
 * Gives the standard Future contract a type name of its own, adding nothing to it.
 */
package async;

import java.util.concurrent.Future;

public interface TaskFuture extends Future {}
