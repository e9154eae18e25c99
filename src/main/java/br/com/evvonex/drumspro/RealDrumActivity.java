/*
 * Runs a full-screen landscape drum kit: touching a pad region inside one container plays a sample
 * through the shared SoundManager at a chosen rate, optionally vibrates, and passes the pad number
 * to RecordSound for timing. The Record, Stop and Play buttons, and matching menu items, start
 * RecordSound's timer, write its text through WriteAndRead into the RealDrumKit folder, and replay
 * it with PlaySound. Each of these runs on its own worker thread, which posts button-image and
 * flag changes back to the UI thread. onCreate also sizes a banner from the physical screen
 * diagonal, keeps an interstitial reloading after each close, and counts launches for a rating
 * prompt. The static sound manager, rate and playback flag are shared with other classes and reset
 * by the lifecycle callbacks.
 */
package br.com.evvonex.drumspro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class RealDrumActivity extends Activity
{
	/**
	 * Appended to the store page address that Rate Now opens in showRateDialog.
	 */
	private static final String APP_PACKAGE_NAME = "br.com.evvonex.drumspro";
	private static final String APP_TITLE = "Drum Kit Pro";
	/**
	 * Minimum number of whole days after the first recorded launch before the rating dialog may
	 * appear; app_launched converts it to milliseconds.
	 */
	private static final int DAYS_UNTIL_PROMPT = 1;
	/**
	 * Number of launches, as counted by app_launched, that must be reached before the rating
	 * dialog may appear.
	 */
	private static final int LAUNCH_UNTIL_PROMPT = 5;
 
	/**
	 * Shared sound manager, public and static so other classes can reach it; it is only assigned
	 * in dadosCreate, and the lifecycle callbacks call stopSounds on it.
	 */
	public static SoundManager vsmreal;
	
	private TouchActions vtouchActionspro;
	/**
	 * Toggled by the vibration menu item; while true, every pad hit calls Vibracao before its
	 * sound plays.
	 */
	private boolean Vibrate = false;
	
    //Mapeamento dos Eventos de animacao
 	private TranslateAnimation trans; 
 	private AlphaAnimation alpha;
 	//Variaveis para Gravar, Parar, Tocar 
 	private Button btnRec,btnStop,btnPlay,btnRotacao;
 	//Usuário quer gravar ou parar 
 	private boolean gravar;
 	private boolean play;
 	/**
 	 * Set true just before a recorded file is opened for playback, and false on back, pause and
 	 * stop; public static so other classes can read it.
 	 */
 	public static boolean eRealDrum;
 	/**
 	 * Set true when Rec starts a recording and false once the Stop button's update runs.
 	 */
 	private boolean stop;
 	/**
 	 * Kept from onCreateOptionsMenu so the vibration item can change its title; it stays null
 	 * until the menu has been created.
 	 */
 	private Menu mMenu;
 	private Handler handler;
 	/**
 	 * Playback rate passed with every pad hit. It is static, so it outlives this activity, and the
 	 * rotation dialog sets it in steps of 0.1 from 0.5 to 2.0.
 	 */
 	public static float iRate = 1.0f;
 
	//---------------------------------------------------------------
			private InterstitialAd interstitial;
			/**
			 * Banner created in onCreate; paused, resumed and destroyed along with the activity.
			 */
			private AdView adView;
	//---------------------------------------------------------------	
 	
 	// Sons Triggers
	private LinearLayout vcomandos;
	/**
	 * Pad regions have no listeners of their own: each is tested against the events that arrive at
	 * vcomandos through TouchActions.isOver.
	 */
	private LinearLayout vchina;
	private LinearLayout vcrash1;
	private LinearLayout vcrash2;
	private LinearLayout vsplash;
	private LinearLayout vtom1;
	private LinearLayout vtom2;
	private LinearLayout vtom3;
	private LinearLayout vopenhh;
	private LinearLayout vclosehh;
	private LinearLayout vfloor;
	private LinearLayout vride;
	private LinearLayout vsnare;
	private LinearLayout vkick1;
	private LinearLayout vkick2;
 	
	/**
	 * Registers 44 samples (12 a-group, 19 b-group, 13 d-group) and then attaches the pad touch
	 * listener. It must run after carregaView, because TocarSoundReal dereferences vcomandos and
	 * every pad view.
	 */
	private void dadosCreate(){
		
		//Volume dos botoes tocar os sons
		//pressione os botoes de volume para ajustar
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//Chamar a classe de sons
		vsmreal = SoundManager.getInstance(this);
		// Adicionar sons para serem toca
		// Instancias do usuario
		
		vsmreal.addSound(R.raw.a01chinapro); 
		vsmreal.addSound(R.raw.a02crashpro2);
		vsmreal.addSound(R.raw.a03crashpro1);
		vsmreal.addSound(R.raw.a04midtompro);
		vsmreal.addSound(R.raw.a05hitompro);
		vsmreal.addSound(R.raw.a06lowtompro);
		vsmreal.addSound(R.raw.a07ridepro);
		vsmreal.addSound(R.raw.a08hihatpro);
		vsmreal.addSound(R.raw.a09snarelowpro);
		vsmreal.addSound(R.raw.a10bassdrumpro);
		vsmreal.addSound(R.raw.a11floorpro);
		vsmreal.addSound(R.raw.a12stickpro);
		
			/* Instancias feita no Usuario Kit BEGIN */
			vsmreal.addSound(R.raw.b01carrilhaokit);
			vsmreal.addSound(R.raw.b02crashkit1);
			vsmreal.addSound(R.raw.b03crashkit2);
			vsmreal.addSound(R.raw.b04chinakit);
			vsmreal.addSound(R.raw.b05ridekit);
			vsmreal.addSound(R.raw.b06bongokit);
			vsmreal.addSound(R.raw.b07hihatkit);
			vsmreal.addSound(R.raw.b08hitomkit);
			vsmreal.addSound(R.raw.b09midtomkit);
			vsmreal.addSound(R.raw.b10snarelowkit);
			vsmreal.addSound(R.raw.b11cowbellkit);
			vsmreal.addSound(R.raw.b12cowbellkit2);
			vsmreal.addSound(R.raw.b13pandeirokit);
			vsmreal.addSound(R.raw.b14floorkit);
			vsmreal.addSound(R.raw.b15hihatkit2);
			vsmreal.addSound(R.raw.b16bassdrumkit1);
			vsmreal.addSound(R.raw.b17bassdrumkit2);
			vsmreal.addSound(R.raw.b18congadirdentrokit);
			vsmreal.addSound(R.raw.b19congaesqforakit);
			/* Instancias feita no Usuario Kit END */
		// Modelo Oficial de sons do Drum Kit
		
		vsmreal.addSound(R.raw.d01china); 
		// The pads pass the numbers 31 to 43. If SoundManager numbers sounds in insertion order
		// from zero, the 12 a-sounds plus 19 b-sounds put d01china at 31 and d13snare at 43.
		// Inserting, removing or reordering any earlier addSound call would then shift which
		// sample each pad reaches.
		vsmreal.addSound(R.raw.d02crash1);
		vsmreal.addSound(R.raw.d03crash2);
		vsmreal.addSound(R.raw.d04splash);
		vsmreal.addSound(R.raw.d05tom1);
		vsmreal.addSound(R.raw.d06tom2);
		vsmreal.addSound(R.raw.d07tom3);
		vsmreal.addSound(R.raw.d08openhh);
		vsmreal.addSound(R.raw.d09closehh);
		vsmreal.addSound(R.raw.d10floor);
		vsmreal.addSound(R.raw.d11kick);
		vsmreal.addSound(R.raw.d12ride);
		vsmreal.addSound(R.raw.d13snare);
		
		TocarSoundReal();
	}

	   //----------------------------------------------------
	   //ANUNCIO 
		// Chama o anuncio
		private void displayInterstitial() 
		{
			// When the ad is still loading or failed to load, nothing is shown and nothing waits
			// for it.
			if (interstitial.isLoaded()) 
			{
				interstitial.show();
			}
		}

		// Acertando o anuncio
		private void requestNewInterstitial()
			{
				// Builds a fresh request with no extra settings. It is called once at startup and
				// again from onAdClosed, so the next ad is prepared after each one is dismissed.
				AdRequest adRequest = new AdRequest.Builder()
				.build(); 
				interstitial.loadAd(adRequest);
			}
		//FIM DE ANUNCIO
	 //----------------------------------------------------
		
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Every setup step runs inside this try. An exception in any of them skips the rest,
		// including the button listeners, dadosCreate and app_launched, and is only printed.
		try {
			//Retire o titulo
			 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 // The no-title request above has to come before setContentView, which the framework
			 // requires for window features.
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			//Fim do full-screen
			 
			
			//Definindo o layout como landscape
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			//Manter a Aplicaçao ON
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			
			
			//Layout principal Real Drums Kit
			setContentView(R.layout.activity_real_drum);
			
			
	      //-----------------------------------------------------------------------
	         //ANUNCIO INTERTICIAL
	           // Inicializar um InterstitialAd
	               interstitial = new InterstitialAd(this);
	           // Colocando o adUnitId
	               interstitial.setAdUnitId(MainActivity.ADMOB_INTERSTICIAL);

				// Criando ouvinte para o InterstitialAd
					interstitial.setAdListener(new AdListener() {
							// Requesting the next ad here, as soon as one is dismissed, starts
							// loading the interstitial for the next back press.
							@Override
							public void onAdClosed() {							
								requestNewInterstitial();
							}
					});

			     // Requisicao de um novo Interticial 
			         requestNewInterstitial();
			    //FIM DE ANUNCIO INTERTICIAL
	   	 //-----------------------------------------------------------------------
			 	
	   	 //-----------------------------------------------------------------------
	   	      //ANUNCIO
				       // Instancia um adView
				       adView = new AdView(this);
				       // The banner size must be set before loadAd below, so the size chosen from
				       // the screen diagonal is applied first.
				       adView.setAdUnitId(MainActivity.ADMOB_BANNER);
				       
				       //TAMANHO DA JANELA ACORDO COM O DISPOSITIVO
		         DisplayMetrics dm = getResources().getDisplayMetrics();
		         // density times DENSITY_DEFAULT (160) gives the screen's dots per inch.
		         double density = dm.density * DisplayMetrics.DENSITY_DEFAULT;
		         
		         // Physical width and height in inches are combined by Pythagoras. For example,
		         // 1920x1080 at density 3.0 (480 dpi) gives 4.0 and 2.25 inches, a diagonal of
		         // sqrt(16+5.06), about 4.59, so BANNER. 2560x1600 at density 2.0 (320 dpi) gives
		         // 8 and 5, a diagonal of about 9.43, so LEADERBOARD.
		         double x = Math.pow(dm.widthPixels/density, 2);
		         double y = Math.pow(dm.heightPixels/density, 2);
		         double screenInches = Math.sqrt(x+y);
		             // The comparisons are strict: a diagonal of exactly 8 inches gets
		             // FULL_BANNER, and exactly 6 gets BANNER.
		             if (screenInches > 8) {
		                adView.setAdSize(AdSize.LEADERBOARD);
		                 } else if (screenInches > 6) {
		                adView.setAdSize(AdSize.FULL_BANNER);
				                 } else {
				                adView.setAdSize(AdSize.BANNER);
			                 }
			                 //FIM
				 
				     // Encontrando o layout
				       LinearLayout layout = findViewById(R.id.layoutAnuncio);

				     // Adicioanando o adView de nossa layout
				       layout.addView(adView);

				     // Requisitando o anuncio
				       AdRequest adRequest = new AdRequest.Builder().build();
				       // The banner has already been added to layoutAnuncio, which must exist in
				       // activity_real_drum. If findViewById returns null, addView throws into the
				       // catch below and the rest of setup is skipped.
				       adView.loadAd(adRequest); 
	    //FIM DE ANUNCIO	
	    //-----------------------------------------------------------------------
			
			
			vtouchActionspro = new TouchActions();
			
			// Must run before the listeners below and before dadosCreate, which all dereference
			// the views it looks up.
			carregaView();
			
			// All three flags are set true here, so the if checks below always attach the Rec and
			// Stop listeners during onCreate.
			gravar = true;
			play = true;
			stop = true;
			eRealDrum = false;
			
				// Stop starts with the botaonotstop image, the same image that Stop and Play
				// restore once a recording ends.
				btnStop.setBackgroundResource(R.drawable.botaonotstop);
			
			btnRotacao.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					 AlertDialog.Builder mensagem = new AlertDialog.Builder(RealDrumActivity.this);
					    
					 handler = new Handler();
					 //1° item da lista
					    final String[] ROTACAO = {"0.5","0.6","0.7","0.8","0.9","1.0","1.1","1.2","1.3",
					                         "1.4","1.5","1.6","1.7","1.8","1.9","2.0"};
					  //propriedades da caixa de dialogo 
					    mensagem.setTitle("Select rotation of sound");
					    // Item positions map to rates as 0.5 + 0.1 × position: position 0 gives
					    // 0.5, position 5 gives 1.0, position 7 gives 1.2 and position 15 gives
					    // 2.0. The switch stores that value in the static iRate, which the next
					    // pad hit reads.
					    mensagem.setItems(ROTACAO, new DialogInterface.OnClickListener() {
					      
						@Override
						public void onClick(DialogInterface dialog, int item){
							System.out.println("valor item: "+item);
							 // Every case cancels the dialog and then stores its rate; a position
							 // outside 0..15 would leave iRate unchanged.
							 switch(item)
						      {
						       case 0://0.5
						            dialog.cancel();
						            iRate = 0.5f;
						            break;
						       case 1://0.6
						            dialog.cancel();
						            iRate = 0.6f;
						            break;
						       case 2://0.7
						            dialog.cancel();
						            iRate = 0.7f;
						            break;
						       case 3://0.8
						            dialog.cancel();
						            iRate = 0.8f;
						            break;
						       case 4://0.9
						            dialog.cancel();
						            iRate = 0.9f;
						            break;
						       case 5://1.0
						            dialog.cancel();
						            iRate = 1.0f;
						            break;
						       case 6://1.1 
						            dialog.cancel();
						            iRate = 1.1f;
						            break;
						       case 7://1.2
						            dialog.cancel();
						            iRate = 1.2f;
						           break;
						       case 8://1.3
						            dialog.cancel();
						            iRate = 1.3f;
						           break;
						       case 9://1.4
						            dialog.cancel();
						            iRate = 1.4f;
						           break;
						       case 10://1.5
						            dialog.cancel();
						            iRate = 1.5f;
						            break;
						       case 11://1.6
						            dialog.cancel();
						            iRate = 1.6f;
						            break;
						       case 12:
						            dialog.cancel();
						            iRate = 1.7f;
						           break;
						       case 13:
						            dialog.cancel();
						            iRate = 1.8f;
						           break;
						       case 14:
						            dialog.cancel();
						            iRate = 1.9f;
						           break;
						       case 15:
						            dialog.cancel();
						            iRate = 2.0f;
						           break;
						      }
						    }       
					    });
				mensagem.show();
				}
			});
			
			 //botao gravar
			 if(gravar){
				 
				 btnRec.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
	                                                        
								// A 100 ms translate animation nudges the button as press
								// feedback. Each press replaces the shared trans field, which the
								// Stop and Play buttons reuse.
								trans = new TranslateAnimation(0.0f,3.0f,3.0f,0.0f);
								trans.setDuration(100);

								btnRec.startAnimation(trans);
							
								// The worker only posts the flag and image changes to the UI
								// thread and then calls Start_Time itself, so the timer may start
								// before or after the images change.
								Thread threadRecord = new Thread(){
									
									@Override
									public void run(){
										runOnUiThread(new Runnable(){
											@Override
											public void run(){

												// Marks a recording as open, with stop true and
												// gravar false; the Stop handler uses gravar being
												// false to decide whether to reset the images.
												stop = true;
												
												btnStop.setBackgroundResource(R.drawable.botaostop);
												
												gravar = false;
												btnRec.setBackgroundResource(R.drawable.botaonotrec);
											}//run
										});//call back
										
										RecordSound.Start_Time();										
										System.out.println("startando to record "); 
									}//run	
								};//thread
							    //iniciando a thread			
							       threadRecord.start();	
							
							
					}// fim onClick 
				});
				}//fim if
			 if(stop){
				 btnStop.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
																
						trans = new TranslateAnimation(0.0f,3.0f,3.0f,0.0f);
						trans.setDuration(100);

						btnStop.startAnimation(trans);
								
						
								// Stop_Time runs on this worker thread. Its text is written right
								// after the UI update is posted, without waiting for that update
								// to run.
								Thread threadStop = new Thread(){
										@Override
										public void run(){
											
											// The text returned here is what WriteAndRead stores.
											// The stopSound menu item saves it the same way.
											String arquivo = RecordSound.Stop_Time();
											
											try{	
												 runOnUiThread(new Runnable() {
												    @Override
												    public void run() {
												    	
												        stop = false;
														
												        // The images are swapped back only when gravar is
												        // false, as after Rec or Play. A Stop with neither
												        // before it only clears stop.
												        if(!gravar){
												        	gravar = true;
												        	   btnRec.setBackgroundResource(R.drawable.botaorec);
												   			   btnStop.setBackgroundResource(R.drawable.botaonotstop);
												        }
												    }
												    });
												
												 // Writes under the RealDrumKit name that
												 // PlaySound.LerArquivo later reads. A failed write
												 // is only printed, and the UI reset already posted
												 // is not undone.
												 WriteAndRead objGravar = new WriteAndRead("RealDrumKit");
												 objGravar.writeFile(arquivo);
												 
											     System.out.println("Dados gravados "+arquivo);
												
												}catch(IOException e){
													e.printStackTrace();
												}
												}
										};//fim threadStop
										threadStop.start();
			}//fim arg0
			});
			}
			 
			 btnPlay.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
                                                            
								trans = new TranslateAnimation(0.0f,3.0f,3.0f,0.0f);
								trans.setDuration(100);

								btnPlay.startAnimation(trans);
									
									Thread threadLerArquivo = new Thread(){
										@Override
										public void run(){
											runOnUiThread(new Runnable(){
												@Override
												public void run(){
																
													// Clearing gravar lets a later Stop press restore
													// the Rec and Stop images.
													gravar = false;
													btnRec.setBackgroundResource(R.drawable.botaorec);
													btnStop.setBackgroundResource(R.drawable.botaonotstop);
									
												
												}//run
											});
												
												//le o arquivo
												String lstrNomeArq = "/EvvoNex/RealDrumKit/PostSound.txt";
												// This must match where WriteAndRead stores the
												// RealDrumKit recording, because only this file's
												// presence is checked before playback.
												File arq = new File(Environment.getExternalStorageDirectory(),lstrNomeArq);
												try{		
													// eRealDrum is set before the file is opened, so it
													// stays true even when the file is missing and
													// FileReader throws.
													eRealDrum = true;
													// The reader is opened and closed at once as an
													// existence check. A missing PostSound.txt throws
													// FileNotFoundException, an IOException, which skips
													// PlaySound entirely.
													BufferedReader in = new BufferedReader(new FileReader(arq));
													in.close();
													
													//Tocar os Sons Gravados no Arquivo
													PlaySound objPlaySound = new PlaySound();
													// Playback starts from time zero, and LerArquivo is
													// called on this worker thread, not on the UI
													// thread.
													objPlaySound.tempoInicio = 0;
													objPlaySound.LerArquivo("RealDrumKit");					
													}
													catch(IOException e){
													e.printStackTrace();
													}
													
										}//run
									};//theadLeitura
									threadLerArquivo.start();
										
										
						}// fim onClick 
					});
			
			 
			 // Called last in the try, after the buttons are wired. An exception earlier in
			 // onCreate leaves the pads with no sounds and no touch listener.
			 dadosCreate();
			 
			 // Each onCreate that reaches this line counts as one launch for the rating prompt.
			 app_launched(this);
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	//Efeito de vibração
	private void Vibracao(){
		// Looks up the vibrator service on every pad hit instead of keeping it in a field; the
		// manifest must grant the VIBRATE permission.
		Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrar por 100 milisegundos
        v.vibrate(100);
	}
			
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Stores the menu in mMenu so onOptionsItemSelected can find the vibration item; returning
		// true lets the menu be shown.
		super.onCreateOptionsMenu(menu);
		//Carregando a interface do menu
		getMenuInflater().inflate(R.menu.drums_pro, menu);
		//Expor  o menu 
		mMenu = menu;
		//Fim do menu onCreateOptionsMenu
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Every branch falls through to return true, including ids not handled here, so no
		// selection is passed to the superclass.
		switch(item.getItemId()){
		case R.id.hhclose:
		 
	        Sobre.mostrar(RealDrumActivity.this);
		
		break;
		case R.id.menu_settings:

			// Shows an AppBrain interstitial unconditionally, while exitGame uses
			// maybeShowInterstitial before finishing.
			AppBrain.getAds().showInterstitial(this);

			break;
		
		case R.id.exitGame:
			
			AppBrain.getAds().maybeShowInterstitial(this);
			
			finish();
			
			break;
		case R.id.recordSound:
    			
				//Verificar o tempo em milisegundos emquanto  foi apertado o botoes especificos.
				//Os dados vao para uma String e depois um arquivo
			
			    //Inicializar tempo inicial
			    RecordSound.Start_Time();
			
			    // Unlike the Rec button, this menu item only starts the timer: the flags and
			    // button images are left unchanged.
			    System.out.println("startando to record ");  
			    
			break;//case recordSound			    

            case R.id.stopSound:
			
            	//Finalizar o timer, gravando a String para um arquivo.
            	Thread threadStop = new Thread(){
    				@Override
    				public void run(){	
    					// Same save path as the Stop button, but without its flag and image reset.
    					String arquivo = RecordSound.Stop_Time();
    					
    					try{
    					 WriteAndRead objGravar = new WriteAndRead("RealDrumKit");
    					 objGravar.writeFile(arquivo);
  					 
    				     System.out.println("Dados gravados "+arquivo);
    					
    					}catch(IOException e){
    						e.printStackTrace();
    					}
    					}
    			};//fim threadStop
    			threadStop.start();
				
			break;//case stopSound
			
		  case R.id.playSound:
			   	 
			   // Same existence check and replay as the Play button, but without its UI changes;
			   // eRealDrum is again set before the check.
			   Thread threadLerArquivo = new Thread(){
				@Override
				public void run(){
					//le o arquivo
					String lstrNomeArq = "/EvvoNex/RealDrumKit/PostSound.txt";
					File arq = new File(Environment.getExternalStorageDirectory(),lstrNomeArq);
					try{
					
					eRealDrum = true;
					BufferedReader in = new BufferedReader(new FileReader(arq));
					in.close();
					
					//Tocar os Sons Gravados no Arquivo
					PlaySound objPlaySound = new PlaySound();
					objPlaySound.tempoInicio = 0;
					objPlaySound.LerArquivo("RealDrumKit");					
					}
						catch(IOException e){
						e.printStackTrace();
						}
				}
			};
				
			threadLerArquivo.start();
			
			break;//case PLAY
			
		   case R.id.vibration:
			   
			   // Relies on mMenu from onCreateOptionsMenu. The title is flipped so it names the
			   // action the next tap will take.
			   MenuItem menuItem = mMenu.findItem(R.id.vibration);
			   
			   if(!Vibrate){
				    Vibrate = true;
				    menuItem.setTitle("Not vibrate"); 
				}
				else{
					Vibrate = false;
					menuItem.setTitle("Vibrate"); 
				}
			    
		break;//Fim menu vibration
		}
	return true;
	}//menu

	
	//Tocar os sons real drum
	private void TocarSoundReal(){
				
		// One listener on the container handles every pad: each event is tested against each pad
		// region with isOver. Returning true at the end consumes the event, so the container keeps
		// receiving the rest of each gesture.
		vcomandos.setOnTouchListener(new OnTouchListener() {
			 
			  @Override
			  public boolean onTouch(View v, MotionEvent event) 
			  {
				  // Each matching pad starts a thread whose only work is posting back to the UI
				  // thread. Vibration, the play call and Calculate_Time therefore all run on the
				  // UI thread, in the order the threads post rather than the order the touches
				  // arrived.
				  if(vtouchActionspro.isOver(vchina,v,event))
	    			  {
	    			
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    				if(Vibrate){
	    		    					Vibracao();
	    		    					
	    		    					}
	    		    				
	    		    				// The same number goes to playback and to Calculate_Time, and
	    		    				// iRate is read when the posted code runs, not when the touch
	    		    				// happened.
	    		    				vsmreal.playSoundRealDrum(31,iRate);
	    		    						RecordSound.Calculate_Time(31);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			
	    			 }//fim IF
	    		  else  if(vtouchActionspro.isOver(vcrash1,v,event))
	    			{
	    			// This test is an else-if on the china test, so an event over both regions
	    			// plays only china. Every test below is an independent if, so overlapping
	    			// regions can each fire on one event.
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    				if(Vibrate){
	    		    					Vibracao();
	    		    					
	    		    					}
	    		    					
	    		    				vsmreal.playSoundRealDrum(32,iRate);
	    		    					RecordSound.Calculate_Time(32);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  if(vtouchActionspro.isOver(vcrash2,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    				if(Vibrate){
	    		    					Vibracao();
	    		    					
	    		    					}
	    		    				
	    		    				vsmreal.playSoundRealDrum(33,iRate);
	    		    					RecordSound.Calculate_Time(33);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  if(vtouchActionspro.isOver(vsplash,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    				if(Vibrate){
	    		    					Vibracao();
	    		    					
	    		    					}
	    		    				
	    		    				vsmreal.playSoundRealDrum(34,iRate);
	    		    					RecordSound.Calculate_Time(34);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  //---------------------------------------------------------
	    		  if(vtouchActionspro.isOver(vtom1,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    				if(Vibrate){
	    		    					Vibracao();
	    		    					
	    		    					}
	    		    				
	    		    				vsmreal.playSoundRealDrum(35,iRate);
	    		    					RecordSound.Calculate_Time(35);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  if(vtouchActionspro.isOver(vtom2,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    				if(Vibrate){
	    		    					Vibracao();
	    		    					
	    		    					}
	    		    				
	    		    				vsmreal.playSoundRealDrum(36,iRate);
	    		    					RecordSound.Calculate_Time(36);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  
	    		  if(vtouchActionspro.isOver(vtom3,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    					if(Vibrate){
	    		    						Vibracao();
	    		    					}
	    		    					
	    		    				vsmreal.playSoundRealDrum(37,iRate);
	    		    					RecordSound.Calculate_Time(37);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  
	    		  
	  			//---------------------------------------------------------
	  			if(vtouchActionspro.isOver(vopenhh,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    					if(Vibrate){
	    		    						Vibracao();
	    		    					}
	    		    					
	    		    				vsmreal.playSoundRealDrum(38,iRate);
	    		    					RecordSound.Calculate_Time(38);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  //HH CLOSE
	    		  if(vtouchActionspro.isOver(vclosehh,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    				if(Vibrate){
	    		    					Vibracao();
	    		    					}
	    		    					
	    		    				vsmreal.playSoundRealDrum(39,iRate);
	    		    					RecordSound.Calculate_Time(39);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  //---------------------------------------------------------
	    		  if(vtouchActionspro.isOver(vfloor,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    					if(Vibrate){
	    		    						Vibracao();
	    		    					}
	    		    					
	    		    				vsmreal.playSoundRealDrum(40,iRate);
	    		    					RecordSound.Calculate_Time(40);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
          //---------------------------------------------------------
	  			if(vtouchActionspro.isOver(vkick1,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    					if(Vibrate){
	    		    						Vibracao();
	    		    					}
	    		    					
	    		    				// Both kick regions play and record 41, so hits on vkick1 and
	    		    				// vkick2 are indistinguishable in playback and in the
	    		    				// recording.
	    		    				vsmreal.playSoundRealDrum(41,iRate);
	    		    					RecordSound.Calculate_Time(41);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  if(vtouchActionspro.isOver(vkick2,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    					if(Vibrate){
	    		    						Vibracao();
	    		    					}
	    		    					
	    		    				vsmreal.playSoundRealDrum(41,iRate);
	    		    					RecordSound.Calculate_Time(41);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
  //---------------------------------------------------------
	  			if(vtouchActionspro.isOver(vride,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    					if(Vibrate){
	    		    						Vibracao();
	    		    					}
	    		    					
	    		    				vsmreal.playSoundRealDrum(42,iRate);
	    		    					RecordSound.Calculate_Time(42);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  if(vtouchActionspro.isOver(vsnare,v,event))
	    			{
	    			Thread theadPlaySound = new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						runOnUiThread(new Runnable() {
	    		    			    @Override
	    		    			   public void run() {
	    		    					if(Vibrate){
	    		    						Vibracao();
	    		    					}
	    		    					
	    		    				// Snare passes 43, the highest number any pad uses, matching
	    		    				// d13snare as the last addSound call.
	    		    				vsmreal.playSoundRealDrum(43,iRate);
	    		    					RecordSound.Calculate_Time(43);
	    		    				}
	    						});
	    					}
	    				  });
	    			theadPlaySound.start();
	    			
	    			 }//fim IF
	    		  
		// Returns true even for events outside every pad, so the container consumes all of its
		// touches.
		return true; 
		  
	                       }
	  //Fim Tocar os Sons
	                         });
		
	}//Fim do carregamento do RealDrums
	
	//Metodo que vai carregar todos os componentes gráficos da tela
	//que se relacionao com as batidas
	
	private void carregaView(){
			
		// Each of these ids must be a LinearLayout or Button in activity_real_drum.
		vcomandos = findViewById(R.id.comandos);
		// Each field must stay paired with its id and with the number TocarSoundReal plays for it;
		// for example, vcrash2 reads t3_chash2 and plays 33.
		vchina = findViewById(R.id.t3_china);
		vcrash1 = findViewById(R.id.t3_crash1);
		vcrash2 = findViewById(R.id.t3_chash2);
		vsplash = findViewById(R.id.t3_splash);
		vtom1 = findViewById(R.id.t3_tom1);
		vtom2 = findViewById(R.id.t3_tom2);
		vtom3 = findViewById(R.id.t3_tom3);
		vopenhh = findViewById(R.id.t3_hhopen);
		vclosehh = findViewById(R.id.t3_hhclose);
		vfloor = findViewById(R.id.t3_floor);
		vkick1 = findViewById(R.id.t3_bass1);
		vkick2 = findViewById(R.id.t3_bass2);
		vride = findViewById(R.id.t3_ride);
		vsnare = findViewById(R.id.t3_snare);
		
		// These four buttons are dereferenced in onCreate right after this method returns, so a
		// missing id throws into onCreate's catch.
		btnRec = findViewById(R.id.botaorec);
		btnStop = findViewById(R.id.botaostop);
		btnPlay = findViewById(R.id.botaoplay);
		btnRotacao = findViewById(R.id.botaorotacao);
		
		
	}
	
		

	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  
		  boolean result = true;
		
	    // Only the first back event is handled (repeat count 0); held-key repeats go to the
	    // superclass.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && 
	        (event.getRepeatCount() == 0)) {
	       //---------------ANUNCIO
	    	vsmreal.stopSounds();
	    	
	    	eRealDrum = false;
	    	
	    	finish();//Finalizar o jogo e mostar o anuncio
	        
	    	// The interstitial is requested after finish(); if none is loaded, the activity just
	    	// closes without one.
	    	displayInterstitial();

	        result = true;
	      } 
	      else {
	      // Any other key, or a repeated back, gets the default handling and result.
	      result = super.onKeyDown(keyCode, event);
	      }
	      return result;
	  }//Fim Key Down
	
	  	 
	  public static void app_launched(Context mContext) {
		    // Once dontshowagain is true, app_launched returns here and nothing more is counted or
		    // shown.
		    SharedPreferences prefs = mContext.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
		    if (prefs.getBoolean("dontshowagain", false)) { return ; }
		     
		    SharedPreferences.Editor editor = prefs.edit();
		     
		    // Increment launch counter
		    long launch_count = prefs.getLong("launch_count", 0) + 1;
		    // The stored count grows by one per call, e.g. 4 becomes 5, which meets
		    // LAUNCH_UNTIL_PROMPT.
		    editor.putLong("launch_count", launch_count);
		 
		    // Get date of first launch
		    Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
		    // Zero means no first launch has been stored. The current time is then saved once and
		    // not overwritten on later calls.
		    if (date_firstLaunch == 0) {
		        date_firstLaunch = System.currentTimeMillis();
		        editor.putLong("date_first_launch", date_firstLaunch);
		    }
		     
		    // Wait at least n days before opening
		    if (launch_count >= LAUNCH_UNTIL_PROMPT) {
		        // DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000 is 86,400,000 ms for one day, computed
		        // in int, which stays in range up to 24 days. Both conditions must hold: a fifth
		        // launch on the same day as the first shows nothing, while a fifth launch a day
		        // later shows the dialog.
		        if (System.currentTimeMillis() >= date_firstLaunch + 
		                (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
		            showRateDialog(mContext,editor);
		                    }
		     }
		     
		    // Commits the count and first-launch time after the dialog is shown but before any
		    // button is tapped; the buttons commit again through the same editor.
		    editor.commit();
	   }//Fim app
	
	  //dialogo para rate
	  @SuppressLint("NewApi")
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		    final Dialog dialog = new Dialog(mContext);

		    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		       String message = "If you enjoy using " + APP_TITLE
		    		   + ", please take a moment to rate the app. Thank you for your support!";
		       // setCancelable(false) means only one of the three buttons can close the dialog.
		       builder.setMessage(message).setTitle("Rate " + APP_TITLE)
		       .setIcon(mContext.getApplicationInfo().icon)
		       .setCancelable(false)
		       .setPositiveButton("Rate Now",new DialogInterface.OnClickListener() 
		          {
		              public void onClick(DialogInterface dialog, int which)
		              {
		            	  // Rate Now and No, Thanks both set dontshowagain, so app_launched
		            	  // returns early on every later launch. Later sets nothing, so the prompt
		            	  // returns on the next launch, since the count and day conditions still
		            	  // hold.
		            	  editor.putBoolean("dontshowagain", true);
					    	editor.commit();
					    	// Opens the store page for APP_PACKAGE_NAME with ACTION_VIEW.
					    	// app_launched passes the activity itself as mContext, so no new-task
					    	// flag is needed to start it.
					    	mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+APP_PACKAGE_NAME)));
					    	dialog.dismiss();
		              }
		          })
		       .setNeutralButton("Later", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id){
	                    dialog.dismiss();
	                   }
	               })
	       .setNegativeButton("No, Thanks",new DialogInterface.OnClickListener() 
		        {
		               public void onClick(DialogInterface dialog, int which)
		               {
		            	   if (editor != null) {
							    	editor.putBoolean("dontshowagain", true);
							    	editor.commit();
			                    }
								dialog.dismiss();
		               }
		        });
		    
		       final AlertDialog alert = builder.create();
		       alert.show();
		   }
	 
	  // Evento Estados

			  // EVENTOS de START E STOP
			  @Override
			  protected void onStart(){
			    super.onStart();   
			    
			  }
			  @Override
			  protected void onStop(){
			   super.onStop();
			   // Stops playback and clears the playback flag whenever the activity is no longer
			   // visible. onPause already did the same, so here it is repeated.
			   vsmreal.stopSounds();
			   eRealDrum = false;
			  }	  
			  @Override 
			  protected void onPause(){
				//Pausar a musica 
			    vsmreal.stopSounds();
			    
			    // Clearing eRealDrum on pause means a replay flag set by Play does not stay true
			    // once the screen is left.
			    eRealDrum = false;
			    
			    //Pausar o anuncio
			    if (adView != null){ 
					   adView.pause();
				   }
			   
			    super.onPause();
			    
			   
			  }
			  @Override
			  protected void onResume(){
			    super.onResume();
			   
				//Retomar o anuncio
			    if (adView != null){ 
					   // Resumes the banner paused in onPause; the null check covers an onCreate
					   // that failed before the banner was created.
					   adView.resume();
				   }
				    
			    }
			  
			  // Evento onDestroy
			  @Override
			   public void onDestroy() {
			     //-------------
			     if (adView != null){
					    // The banner is destroyed before super.onDestroy. Sounds are then stopped
					    // through the static manager, which stays assigned after this activity is
					    // gone.
					    adView.destroy();
				      }
			     //-------------
			     
			     super.onDestroy();
			    
			     vsmreal.stopSounds();
				}
		  
		  
}//fim da classe principal
