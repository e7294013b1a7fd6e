/*
 * Turns each search text from a stream into a location search on the view model. It passes the
 * stored country, province and flag along with a numeric kind derived from the location type.
 */
package app.profile.edit;

import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;

import io.reactivex.functions.Consumer;

public final class LocationSearchConsumer implements Consumer {

    public final LocationViewModel viewModel;
    public final String country;
    public final String province;
    public final boolean flag;
    public final LocationItem.LocationType locationType;

    public LocationSearchConsumer(LocationItem.LocationType locationType, LocationViewModel locationViewModel, String str, String str2, boolean z) {
        this.locationType = locationType;
        this.viewModel = locationViewModel;
        this.country = str;
        this.province = str2;
        this.flag = z;
    }

    @Override
    public final void accept(Object obj) {
        LocationItem.LocationType locationType = this.locationType;
        LocationViewModel viewModel = this.viewModel;
        String country = this.country;
        String province = this.province;
        boolean flag = this.flag;
        String str = (String) obj;
        // The kind is 1 only for ordinal 2; ordinal 1 and every other ordinal give 2, so ordinal
        // 0, for example, yields 2.
        int i = 2;
        if (locationType.ordinal() != 1) {
            if (locationType.ordinal() == 2) {
                i = 1;
            }
        }
        viewModel.searchLocations(i, str, country, province, flag);
    }
}
