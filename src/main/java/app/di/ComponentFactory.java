/*
 * Builds a container that hands out a GalleryViewModel assembled from a DataModule. newBuilder
 * returns a ComponentBuilder, and setModule must be called on it before build, which passes the
 * module to ComponentImpl. ComponentImpl wires one provider per module-supplied dependency in
 * initialize and feeds them all into the view-model factory that getComponent reads.
 */
package app.di;

import dagger.internal.Provider;

import modules.DataModule;
import modules.ProvideCacheFactory;
import modules.ProvideDataFactory;
import modules.ProvideDispatcherFactory;
import modules.ProvideMediaFactory;
import modules.ProvideNetworkFactory;
import modules.ProvideSettingsFactory;
import modules.ProvideStorageFactory;

import viewmodel.GalleryViewModel;
import viewmodel.GalleryViewModelFactory;

public abstract class ComponentFactory {
    public static ComponentBuilder newBuilder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder {
        public DataModule module;

        public ComponentBuilder() {
        }

        public ComponentBuilder setModule(DataModule module) {
            // A null module throws here, so it is never stored.
            this.module = (DataModule) dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public ComponentProvider build() {
            // Throws if setModule was never called, so ComponentImpl never receives a null module.
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, DataModule.class);
            return new ComponentImpl(this.module);
        }
    }

    public static final class ComponentImpl implements ComponentProvider {
        public final ComponentImpl self = this;
        public Provider cacheProvider;
        public Provider dataProvider;
        public Provider dispatcherProvider;
        public Provider mediaProvider;
        public Provider networkProvider;
        public Provider settingsProvider;
        public Provider storageProvider;
        public Provider viewModelProvider;

        public ComponentImpl(DataModule module) {
            initialize(module);
        }

        /**
         * The seven dependency providers are assigned before the last line because the view-model
         * factory takes them as arguments when it is created.
         */
        public final void initialize(DataModule module) {
            this.dataProvider = ProvideDataFactory.create(module);
            this.mediaProvider = ProvideMediaFactory.create(module);
            this.cacheProvider = ProvideCacheFactory.create(module);
            this.networkProvider = ProvideNetworkFactory.create(module);
            this.storageProvider = ProvideStorageFactory.create(module);
            this.settingsProvider = ProvideSettingsFactory.create(module);
            ProvideDispatcherFactory dispatcherFactory = ProvideDispatcherFactory.create(module);
            this.dispatcherProvider = dispatcherFactory;
            // DoubleCheck caches the first result, so every getComponent call on one ComponentImpl
            // returns the same GalleryViewModel, while a second ComponentImpl builds its own.
            this.viewModelProvider = dagger.internal.DoubleCheck.provider(GalleryViewModelFactory.create(this.dataProvider, this.mediaProvider, this.cacheProvider, this.networkProvider, this.storageProvider, this.settingsProvider, dispatcherFactory));
        }

        @Override
        public GalleryViewModel getComponent() {
            return (GalleryViewModel) this.viewModelProvider.get();
        }
    }
}
