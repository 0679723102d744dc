/*
 * Defers a load: the constructor only stores a context, an input and two longs, and the loader
 * runs when i() is called.
 */
package task.loader;

import oi.a_2;

import taskinput.TaskInput;

public final class LazyResultTask implements a_2 {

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

    @Override // oi.a_2
    public final Object i() {
        // Nothing is cached, so each call to i() loads again with the same stored arguments.
        return TaskContext.Loader.load(this.context, this.first, this.input, this.second);
    }
}
