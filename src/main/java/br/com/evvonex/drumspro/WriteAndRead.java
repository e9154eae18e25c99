package br.com.evvonex.drumspro;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The recording file EvvoNex/<folder>/PostSound.txt on external storage. */
public class WriteAndRead
{
	private final String pasta;

	public WriteAndRead(String pasta) {
		this.pasta = pasta;
	}

	static File arquivo(String pasta) {
		return new File(Environment.getExternalStorageDirectory(), "EvvoNex/" + pasta + "/PostSound.txt");
	}

	/** Replaces the file with texto, making the folders it needs. */
	public void writeFile(String texto) throws IOException {
		File arq = arquivo(pasta);
		arq.getParentFile().mkdirs();
		FileWriter out = new FileWriter(arq);
		try {
			out.write(texto);
		} finally {
			out.close();
		}
	}
}
