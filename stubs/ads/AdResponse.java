// Stand-in for the Google Mobile Ads SDK's internal ad response.
package ads;

public class AdResponse {}
