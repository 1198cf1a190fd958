/*
 * Holds three ordered lists of ad unit IDs. Each list can be passed as adIdList to NativeAdLoader,
 * which tries its entries in list order, so earlier entries are tried first.
 */
package app.ads

/**
 * Central store for AdMob ad unit IDs.
 * */
object AdUnitIds {

    @JvmField
    val groupOneIds = listOf(
        "ca-app-pub-0000000000000000/0000000001",
        "ca-app-pub-0000000000000000/0000000002",
        "ca-app-pub-0000000000000000/0000000003"
    )

    @JvmField
    val groupTwoIds = listOf(
        "ca-app-pub-0000000000000000/0000000004",
        "ca-app-pub-0000000000000000/0000000005",
        "ca-app-pub-0000000000000000/0000000006"
    )

    @JvmField
    val groupThreeIds = listOf(
        "ca-app-pub-0000000000000000/0000000007",
        "ca-app-pub-0000000000000000/0000000008",
        "ca-app-pub-0000000000000000/0000000009"
    )
}
