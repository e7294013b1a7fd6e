package converters

/**
 * The fragment view-model module: the app-wide component keeps it (its DisposableBag comes through
 * it) and the fragment view-model factories of app/di3 (FragmentGroupViewModelFactory,
 * FragmentTaskViewModelFactory, FragmentCacheViewModelFactory) take it.
 */
class PointsConverter
