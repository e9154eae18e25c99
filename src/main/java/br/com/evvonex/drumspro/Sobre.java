/*
 * Shows an About dialog titled with the app's label and the package's version name, with one OK
 * button whose null listener only dismisses it.
 */
package br.com.evvonex.drumspro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

/** The About dialog: the app's name and version, read from its package. */
public class Sobre
{
	public static void mostrar(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		String versao;
		try {
			versao = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package shows the version as a question mark.
			versao = "?";
		}
		new AlertDialog.Builder(activity)
				.setTitle(activity.getApplicationInfo().loadLabel(pm))
				.setMessage("Version " + versao)
				.setPositiveButton("OK", null)
				.show();
	}
}
