package br.com.evvonex.drumspro;

/**
 * Keeps the hits played while a recording runs, each with its time in milliseconds since
 * Start_Time. Stop_Time gives them as the text saved to PostSound.txt, one "id;time" a line.
 */
public class RecordSound
{
	private static long tempoInicio;
	private static boolean gravando;
	private static StringBuilder batidas = new StringBuilder();

	public static synchronized void Start_Time() {
		tempoInicio = System.currentTimeMillis();
		batidas = new StringBuilder();
		gravando = true;
	}

	public static synchronized void Calculate_Time(int soundId) {
		if (gravando) {
			batidas.append(soundId).append(';')
					.append(System.currentTimeMillis() - tempoInicio).append('\n');
		}
	}

	public static synchronized String Stop_Time() {
		gravando = false;
		return batidas.toString();
	}
}
