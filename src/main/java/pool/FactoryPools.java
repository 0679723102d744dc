/*
 * Wraps androidx Pools.Pool instances so that acquire falls back to a Factory when the pool is
 * empty, and each released object passes through a Resetter first. Poolable objects have their
 * StateVerifier switched off while checked out and on again once returned. newPool and the
 * list-pool helpers back the wrapper with a SynchronizedPool of the given capacity.
 */
package pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {
    /**
     * A single stateless Resetter, used when pooled objects need no cleanup before reuse.
     */
    public static final Resetter NO_OP_RESETTER =
            new Resetter() {
                @Override
                public void reset(Object object) {
                    //Do nothing
                }
            };


    /**
     * Thread safety comes from the pool passed in; the wrapper itself adds no locking.
     */
    public static <T> androidx.core.util.Pools.Pool threadSafe(androidx.core.util.Pools.Pool pool, Factory<T> factory) {
        return threadSafeWithResetter(pool, factory, getNoOpResetter());
    }

    public static <T> androidx.core.util.Pools.Pool threadSafeWithResetter(androidx.core.util.Pools.Pool pool, Factory<T> factory,
            Resetter<T> resetter) {
        return new ThreadSafePool<>(pool, factory, resetter);
    }


    public static Resetter getNoOpResetter()
    {
        return NO_OP_RESETTER;
    }

    public static <T> androidx.core.util.Pools.Pool newPool(int size, Factory<T> factory) {
        return threadSafe(new androidx.core.util.Pools.SynchronizedPool(size), factory);
    }

    public static androidx.core.util.Pools.Pool newListPool() {
        return newListPoolOfSize(20);
    }

    /**
     * Each pooled list is cleared on release, so an acquired list is always empty. The pool from
     * newListPool keeps up to 20 idle lists, and the SynchronizedPool does not keep releases
     * beyond that.
     */
    public static androidx.core.util.Pools.Pool newListPoolOfSize(int size) {

        //Factory
        Factory<List>  listFactory = new Factory<List>() {
            @Override
            public List create() {
                return new ArrayList();
            }
        };

        Resetter<List>  listResetter = new Resetter<List>() {
            @Override
            public void reset(List list) {
                list.clear();
            }
        };

        androidx.core.util.Pools.Pool listPool = threadSafeWithResetter(new androidx.core.util.Pools.SynchronizedPool(size), listFactory, listResetter);

        return listPool;
    }

    /**
     * 创建对象的工厂接口
     */
    public interface Factory<T> {
        T create();
    }

    /**
     *
     * 可池化对象，提供状态校验器
     */
    public interface  Poolable {
        StateVerifier getStateVerifier();
    }

    /**
     * 对象归还到池之前的重置接口
     */
    public interface Resetter<T> {
        void reset(T resource);
    }

    public static final class ThreadSafePool<T> implements androidx.core.util.Pools.Pool {
        public final androidx.core.util.Pools.Pool  pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ThreadSafePool(androidx.core.util.Pools.Pool pool,Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(Object instance) {
            // The verifier is switched on while the object sits in the pool and switched off again
            // on acquire.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setEnabled(true);
            }
            // The reset runs before pool.release, so it also happens when pool.release returns false.
            resetter.reset((T) instance);
            return pool.release(instance);
        }

        @Override
        public Object acquire() {
            Object result = pool.acquire();
            // When the pool is empty, the factory makes a fresh object, so callers never see null
            // unless the factory returns null. Verbose logging of the created class needs the
            // FactoryPools tag enabled.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
                if (result instanceof Poolable) {
                    ((Poolable) result).getStateVerifier().setEnabled(false);
                }

            return result;
        }
    }
}
