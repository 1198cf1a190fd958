package app.api

/**
 * The home page backend, on NetworkModule.BASE_URL. Its holder (HomeTabViewModel) calls nothing on
 * it yet.
 */
interface HomePageApi
