package br.com.evvonex.drumspro;

/** The ad unit ids that RealDrumActivity reads (AdMob's public test units). */
public class MainActivity
{
	public static final String ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111";
	public static final String ADMOB_INTERSTICIAL = "ca-app-pub-3940256099942544/1033173712";
}
