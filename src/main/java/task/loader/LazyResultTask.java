/*
 * Defers a load: the constructor only stores a context, an input and two longs, and the loader
 * runs when invoke() is called.
 */
package task.loader;

import kotlin.jvm.functions.Function0;

import taskinput.TaskInput;

public final class LazyResultTask implements Function0 {

    public final TaskContext context;

    public final long first;

    public final TaskInput input;

    public final long second;

    public LazyResultTask(TaskContext context, long first, TaskInput input, long second) {
        this.context = context;
        this.first = first;
        this.input = input;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached, so each call to invoke() loads again with the same stored arguments.
        return TaskContext.Loader.load(this.context, this.first, this.input, this.second);
    }
}
