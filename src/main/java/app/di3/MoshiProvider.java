/*
 * Builds the Moshi instance used for JSON. It registers a polymorphic adapter that picks a
 * home-screen module subclass from the JSON "type" field, then the Kotlin reflection adapter
 * factory from the injected provider. Labels and subtypes grow as two parallel lists, one label
 * and one class per step, and each label is checked for null and for duplication before it is
 * added. The finished lists are paired by index when the adapter is built, and each get() call
 * produces a new Moshi.
 */
package app.di3;

import com.squareup.moshi.Moshi;
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Provider;

public final class MoshiProvider implements Provider<Moshi> {
    public final Utils module;
    public final Provider<KotlinJsonAdapterFactory> kotlinJsonAdapterFactoryProvider;


    public MoshiProvider(Utils module,
            SelectorProvider kotlinJsonAdapterFactoryProvider) {
        this.module = module;
        this.kotlinJsonAdapterFactoryProvider = kotlinJsonAdapterFactoryProvider;
    }

    @Override
    public final Moshi get() {
        KotlinJsonAdapterFactory kotlinJsonAdapterFactory = this.kotlinJsonAdapterFactoryProvider.get();
        Moshi.Builder builder = new Moshi.Builder();
        // Polymorphic adapter for home screen modules, keyed by their "type" label
        List labels = Collections.emptyList();
        List subtypes = Collections.emptyList();
        // Labels are the enum constant names, so the JSON value must match a constant's spelling
        // exactly, as in icons.
        String iconsLabel = GetHomeScreenResponse.Module.Type.icons.name();
        if (iconsLabel == null) {
            throw new NullPointerException("label == null");
        }
        // A duplicate label would let two subtypes claim the same JSON value, so it is rejected
        // before the list grows.
        if (labels.contains(iconsLabel)) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        // Each step copies the previous lists before appending and leaves the earlier lists
        // unchanged. After the third step the lists read [icons, posts, carousel] and
        // [IconsModule, PostsModule, CarouselModule].
        ArrayList iconsLabels = new ArrayList<>(labels);
        iconsLabels.add(iconsLabel);
        ArrayList iconsSubtypes = new ArrayList<>(subtypes);
        iconsSubtypes.add(GetHomeScreenResponse.Module.IconsModule.class);
        String postsLabel = GetHomeScreenResponse.Module.Type.posts.name();
        if (postsLabel == null) {
            throw new NullPointerException("label == null");
        }
        if (iconsLabels.contains(postsLabel)) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList postsLabels = new ArrayList<>(iconsLabels);
        postsLabels.add(postsLabel);
        ArrayList postsSubtypes = new ArrayList<>(iconsSubtypes);
        postsSubtypes.add(GetHomeScreenResponse.Module.PostsModule.class);
        String carouselLabel = GetHomeScreenResponse.Module.Type.carousel.name();
        if (carouselLabel == null) {
            throw new NullPointerException("label == null");
        }
        if (postsLabels.contains(carouselLabel)) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList carouselLabels = new ArrayList<>(postsLabels);
        carouselLabels.add(carouselLabel);
        ArrayList carouselSubtypes = new ArrayList<>(postsSubtypes);
        carouselSubtypes.add(GetHomeScreenResponse.Module.CarouselModule.class);
        PolymorphicJsonAdapterFactory moduleAdapterFactory = PolymorphicJsonAdapterFactory.of(
                GetHomeScreenResponse.Module.class, "type");
        // withSubtype returns a new factory instead of changing this one, which is why the
        // variable is reassigned. Index i pairs label i with subtype i, so both lists must keep
        // the same length and order.
        for (int i = 0; i < carouselLabels.size(); i++) {
            moduleAdapterFactory = moduleAdapterFactory.withSubtype((Class) carouselSubtypes.get(i), (String) carouselLabels.get(i));
        }
        // Moshi consults factories in the order they are added, so the polymorphic factory matches
        // Module types before the Kotlin reflection factory sees them.
        builder.add(moduleAdapterFactory);
        builder.add(kotlinJsonAdapterFactory);
        Moshi moshi = builder.build();

        return moshi;
    }


}
