package br.com.evvonex.drumspro;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Plays a recording again: each hit of PostSound.txt at its recorded time, counted from
 * tempoInicio, until RealDrumActivity.eRealDrum turns false.
 */
public class PlaySound
{
	public long tempoInicio;

	public void LerArquivo(String pasta) {
		try {
			BufferedReader in = new BufferedReader(new FileReader(WriteAndRead.arquivo(pasta)));
			try {
				long agora = tempoInicio;
				String linha;
				while (RealDrumActivity.eRealDrum && (linha = in.readLine()) != null) {
					String[] batida = linha.split(";");
					long tempo = Long.parseLong(batida[1]);
					// Waits in short steps, so leaving the screen ends the play-back at once.
					while (RealDrumActivity.eRealDrum && agora < tempo) {
						long passo = Math.min(10, tempo - agora);
						Thread.sleep(passo);
						agora += passo;
					}
					if (RealDrumActivity.eRealDrum) {
						RealDrumActivity.vsmreal.playSoundRealDrum(Integer.parseInt(batida[0]), RealDrumActivity.iRate);
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
