package com.calvovo.flukymine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    public int contador = 0;
    public Button jugar;
    public TextView estado, txlevel, txvidas;
    private View juego;
    AdView adView;
    private LinearLayout contenido;
    private int level = 1, vidas = 0;

    private int sonido_corta_grama = 0, sonido_explota = 0, sonido_gana = 0, sonido_vida = 0, sonido_gameover = 0, sonido_new = 0; //atributos para sonidos y música
    private Typeface tf_arcade = null;

    public ImageView  b1, b2, b3, b4, b5, b6, b7, b8, b9, //definición de las variables para imágenes con ids
            b10, b11, b12, b13, b14, b15, b16,
            b17, b18, b19, b20, b21, b22, b23, b24, b25,
            b26, b27, b28, b29, b30, b31, b32, b33, b34, b35, b36;

    private SoundPool mPlayer;

    public int numero_mina;
    public int numero_mina2;
    public int numero_mina3;
    public int numero_vida, numero_vida2, bonos = 0;
    public boolean rewarded=false;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Builds or rebuilds the board for the current level. It inflates the layout, binds tiles and
     * labels, draws new positions, resets all tiles to grass and locks the main button until the
     * round ends. It is also the handler of that button, so "TRY AGAIN" replays the same level and
     * "NEXT LEVEL" plays the level gano() advanced to.
     */
    public void jugar(){

        // bonos must start at 0 every round so the rewarded video triggers on the second life of
        // this round only.
        bonos = 0; //reset de la cantidad de vidas encontradas en este nivel


        // Only levels 1 to 4 have a layout. For a level above 4 no branch matches, so juego keeps
        // the view inflated before and the level-4 board logic below is used on it.
        if (level == 1){ //condición para que dependiendo el nivel podamos cargar la actividad correspondiente
            contenido.removeAllViews();
            juego = getLayoutInflater().inflate(R.layout.level1,null);
            contenido.addView(juego);
        }

        else if (level == 2){
            contenido.removeAllViews();
            juego = getLayoutInflater().inflate(R.layout.level2,null);
            contenido.addView(juego);
        }

        else if (level == 3){
            contenido.removeAllViews();
            juego = getLayoutInflater().inflate(R.layout.level3,null);
            contenido.addView(juego);
        }

        else if (level == 4){
            contenido.removeAllViews();
            juego = getLayoutInflater().inflate(R.layout.level4,null);
            contenido.addView(juego);
        }

        b1 = (ImageView) juego.findViewById(R.id.b1); //(ImageView) es un cast, similar a como funcionan los cast en C, forzamos a un tipo distinto al que originalmente prentendiamos
        b2 = (ImageView) juego.findViewById(R.id.b2);
        b3 = (ImageView) juego.findViewById(R.id.b3);
        b4 = (ImageView) juego.findViewById(R.id.b4);
        b5 = (ImageView) juego.findViewById(R.id.b5);
        b6 = (ImageView) juego.findViewById(R.id.b6);
        b7 = (ImageView) juego.findViewById(R.id.b7);
        b8 = (ImageView) juego.findViewById(R.id.b8);
        b9 = (ImageView) juego.findViewById(R.id.b9);

        // Tiles above b9 exist only in the larger layouts. At lower levels these fields keep
        // whatever they pointed to earlier, so every use of b10..b36 in this class sits behind the
        // same level thresholds (2, 3, 4).
        if (level >= 2){
        b10 = (ImageView) juego.findViewById(R.id.b10);
        b11 = (ImageView) juego.findViewById(R.id.b11);
        b12 = (ImageView) juego.findViewById(R.id.b12);
        b13 = (ImageView) juego.findViewById(R.id.b13);
        b14 = (ImageView) juego.findViewById(R.id.b14);
        b15 = (ImageView) juego.findViewById(R.id.b15);
        b16 = (ImageView) juego.findViewById(R.id.b16);
        }

        if (level >= 3){
        b17 = (ImageView) juego.findViewById(R.id.b17);
        b18 = (ImageView) juego.findViewById(R.id.b18);
        b19 = (ImageView) juego.findViewById(R.id.b19);
        b20 = (ImageView) juego.findViewById(R.id.b20);
        b21 = (ImageView) juego.findViewById(R.id.b21);
        b22 = (ImageView) juego.findViewById(R.id.b22);
        b23 = (ImageView) juego.findViewById(R.id.b23);
        b24 = (ImageView) juego.findViewById(R.id.b24);
        b25 = (ImageView) juego.findViewById(R.id.b25);
        }

        if (level >= 4){
        b26 = (ImageView) juego.findViewById(R.id.b26);
        b27 = (ImageView) juego.findViewById(R.id.b27);
        b28 = (ImageView) juego.findViewById(R.id.b28);
        b29 = (ImageView) juego.findViewById(R.id.b29);
        b30 = (ImageView) juego.findViewById(R.id.b30);
        b31 = (ImageView) juego.findViewById(R.id.b31);
        b32 = (ImageView) juego.findViewById(R.id.b32);
        b33 = (ImageView) juego.findViewById(R.id.b33);
        b34 = (ImageView) juego.findViewById(R.id.b34);
        b35 = (ImageView) juego.findViewById(R.id.b35);
        b36 = (ImageView) juego.findViewById(R.id.b36);
        }

        jugar = (Button)juego.findViewById(R.id.jugar); //cargador del botón
        jugar.setTypeface(tf_arcade);
        estado = ( TextView)juego.findViewById(R.id.estado); //cargador de la etiqueta de estado
        estado.setTypeface(tf_arcade);
        txlevel = ( TextView)juego.findViewById(R.id.level); //cargador de la etiqueta del nivel
        txlevel.setTypeface(tf_arcade);

        txvidas = (TextView)juego.findViewById(R.id.txvidas); //cargador de la etiqueta de vidas
        txvidas.setTypeface(tf_arcade);
        // vidas carries over between rounds and levels. Only game over in perdio() leaves it at
        // zero.
        txvidas.setText("= "+vidas); //mostramos las vidas actuales



            txlevel.setText("LEVEL "+ level); //mostramos el nivel actual



        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(1,b1);
            }
        });

        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(2,b2);
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(3,b3);
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(4,b4);
            }
        });
        b5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(5,b5);
            }
        });
        b6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(6,b6);
            }
        });
        b7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(7,b7);
            }
        });
        b8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(8,b8);
            }
        });
        b9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(9,b9);
            }
        });

        if (level >= 2){
        b10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(10,b10);
            }
        });

        b11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(11,b11);
            }
        });
        b12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(12,b12);
            }
        });
        b13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(13,b13);
            }
        });
        b14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(14,b14);
            }
        });
        b15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(15,b15);
            }
        });
        b16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(16,b16);
            }
        });
        }

        if (level >= 3){
        b17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(17,b17);
            }
        });
        b18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(18,b18);
            }
        });
        b19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(19,b19);
            }
        });
        b20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(20,b20);
            }
        });
        b21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(21,b21);
            }
        });
        b22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(22,b22);
            }
        });
        b23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(23,b23);
            }
        });
        b24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(24,b24);
            }
        });
        b25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(25,b25);
            }
        });
        }

        if (level >= 4){
        b26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(26,b26);
            }
        });

        b27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(27,b27);
            }
        });
        b28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(28,b28);
            }
        });
        b29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(29,b29);
            }
        });
        b30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(30,b30);
            }
        });
        b31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(31,b31);
            }
        });
        b32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(32,b32);
            }
        });
        b33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(33,b33);
            }
        });
        b34.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(34,b34);
            }
        });
        b35.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(35,b35);
            }
        });

        b36.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                analiza(36,b36);
            }
        });
        }


        jugar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The new-game sound plays only after a game over. perdio() sets this exact button
                // text and resets level to 1 there, and vidas is 0 at that point.
                if (level == 1 && vidas == 0 && jugar.getText().equals("NEW GAME") ){
                    mPlayer.play(sonido_new, 1, 1, 1, 0, 1);
                }
                jugar();//llama a la función jugar defina en su clase

            }
        });

        //ponemos de nuevo los tiles disponibles para que puedan clickearse
        b1.setEnabled(true);
        b2.setEnabled(true);
        b3.setEnabled(true);
        b4.setEnabled(true);
        b5.setEnabled(true);
        b6.setEnabled(true);
        b7.setEnabled(true);
        b8.setEnabled(true);
        b9.setEnabled(true);

        if(level >=2){
        b10.setEnabled(true);
        b11.setEnabled(true);
        b12.setEnabled(true);
        b13.setEnabled(true);
        b14.setEnabled(true);
        b15.setEnabled(true);
        b16.setEnabled(true);
        }

        if(level >=3){
        b17.setEnabled(true);
        b18.setEnabled(true);
        b19.setEnabled(true);
        b20.setEnabled(true);
        b21.setEnabled(true);
        b22.setEnabled(true);
        b23.setEnabled(true);
        b24.setEnabled(true);
        b25.setEnabled(true);
        }

        if(level >=4){
            b26.setEnabled(true);
            b27.setEnabled(true);
            b28.setEnabled(true);
            b29.setEnabled(true);
            b30.setEnabled(true);
            b31.setEnabled(true);
            b32.setEnabled(true);
            b33.setEnabled(true);
            b34.setEnabled(true);
            b35.setEnabled(true);
            b36.setEnabled(true);
        }


        if (level == 1){
            // Math.random() is in [0,1), so the cast gives 1..9 inclusive, matching tile numbers
            // b1..b9. The other levels use 16, 25 and 36 the same way.
            numero_mina = (int)(Math.random()*9+1); //random para definir ubicación de la mina
            numero_vida = (int)(Math.random()*9+1); //random para definir ubicación de la primera vida de regalo


            // This is a rejection loop. It always ends because the board has more tiles than the
            // positions drawn, and it keeps the mine and the two lives on separate tiles.
            while (numero_vida == numero_mina){  //revisión para que la primera vida de regalo no sea en el mismo tile de la mina
                numero_vida = (int)(Math.random()*9+1);
            }

            numero_vida2 = (int)(Math.random()*9+1); //random para definir ubicación de la segunda vida de regalo

            // The second life must differ from both the mine and the first life. Otherwise a level
            // could offer fewer than two distinct life tiles and bonos could never reach 2.
            while (numero_vida2 == numero_mina ||
                        numero_vida2 == numero_vida){  //revisión para que la segunda vida de regalo no sea en el mismo tile de la mina ni en el de la primera vida

                numero_vida2 = (int)(Math.random()*9+1);
            }
        }

        else if (level == 2){
            numero_mina = (int)(Math.random()*16+1);
            numero_vida = (int)(Math.random()*16+1);

            while (numero_vida == numero_mina){
                numero_vida = (int)(Math.random()*16+1);
            }
            numero_vida2 = (int)(Math.random()*16+1);

            while (numero_vida2 == numero_mina ||
                    numero_vida2 == numero_vida){
                numero_vida2 = (int)(Math.random()*16+1);
            }

        }

        else if (level == 3){
            numero_mina = (int)(Math.random()*25+1);
            numero_vida = (int)(Math.random()*25+1);

            while (numero_vida == numero_mina){
                numero_vida = (int)(Math.random()*25+1);
            }

            numero_vida2 = (int)(Math.random()*25+1);
            while (numero_vida2 == numero_mina ||
                    numero_vida2 == numero_vida){
                numero_vida2 = (int)(Math.random()*25+1);
            }


        }



        else  if (level >= 4){

            // From level 4 on, two more mines (numero_mina2, numero_mina3) are drawn. They are kept
            // distinct from the first mine and from each other, and both lives are kept off all
            // three, so five distinct tiles out of 36 are reserved.
            numero_mina = (int)(Math.random()*36+1);
            //second position definition and validation
            numero_mina2 = (int)(Math.random()*36+1);

            while (numero_mina2 == numero_mina){
                numero_mina2 = (int)(Math.random()*36+1);
            }

            //third position definition and validation
            numero_mina3 = (int)(Math.random()*36+1);

            while (numero_mina3 == numero_mina ||
                    numero_mina3 == numero_mina2){
                numero_mina3 = (int)(Math.random()*36+1);
            }

            //first life definition and validation
            numero_vida = (int)(Math.random()*36+1);

            // The first life is checked against the mine and both extra positions.
            while (numero_mina3 == numero_vida ||
                    numero_vida == numero_mina2 ||
                    numero_vida == numero_mina){
                numero_vida = (int)(Math.random()*36+1);
            }

            //second life definition and validation
            numero_vida2 = (int)(Math.random()*36+1);

            while (numero_vida2 == numero_mina ||
                    numero_vida2 == numero_vida ||
                    numero_vida2 == numero_mina2 ||
                    numero_mina3 == numero_vida2){ //distinta de la mina, de la primera vida y de las otras dos posiciones
                numero_vida2 = (int)(Math.random()*36+1);
            }

        }


        // contador must restart at zero for the win check in analiza() to count only this round's
        // reveals.
        contador = 0;
        b1.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b2.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b3.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b4.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b5.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b6.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b7.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b8.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b9.setImageResource(R.drawable.grama); //ponemos imagen de grama

        if (level >= 2){
        b10.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b11.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b12.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b13.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b14.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b15.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b16.setImageResource(R.drawable.grama); //ponemos imagen de grama
        }

        if (level >= 3){
        b17.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b18.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b19.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b20.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b21.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b22.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b23.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b24.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b25.setImageResource(R.drawable.grama); //ponemos imagen de grama
        }

        if (level >= 4){
        b26.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b27.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b28.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b29.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b30.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b31.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b32.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b33.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b34.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b35.setImageResource(R.drawable.grama); //ponemos imagen de grama
        b36.setImageResource(R.drawable.grama); //ponemos imagen de grama
        }


        estado.setText(  "AVOID THE MINE" );
        jugar.setBackgroundColor(Color.rgb(176,156,135));
        jugar.setText("PLAYING...");
        // The button stays disabled during play and is enabled again only by perdio() or gano().
        jugar.setEnabled(false); //deshabilitamos el botón mientras se juega
    }




    /**
     * Ends the round on hitting the mine. With no lives left it is game over and the game returns
     * to level 1. Otherwise one life is spent and the level stays the same for a retry.
     */
    public void perdio(){

        jugar.setEnabled(true); //habilitamos al botón
        //desactivamos todos los clicks con los tiles
        b1.setEnabled(false);
        b2.setEnabled(false);
        b3.setEnabled(false);
        b4.setEnabled(false);
        b5.setEnabled(false);
        b6.setEnabled(false);
        b7.setEnabled(false);
        b8.setEnabled(false);
        b9.setEnabled(false);

        if(level >=2){
        b10.setEnabled(false);
        b11.setEnabled(false);
        b12.setEnabled(false);
        b13.setEnabled(false);
        b14.setEnabled(false);
        b15.setEnabled(false);
        b16.setEnabled(false);
        }

        if(level >=3){
        b17.setEnabled(false);
        b18.setEnabled(false);
        b19.setEnabled(false);
        b20.setEnabled(false);
        b21.setEnabled(false);
        b22.setEnabled(false);
        b23.setEnabled(false);
        b24.setEnabled(false);
        b25.setEnabled(false);
        }

        if(level >=4){
            b26.setEnabled(false);
            b27.setEnabled(false);
            b28.setEnabled(false);
            b29.setEnabled(false);
            b30.setEnabled(false);
            b31.setEnabled(false);
            b32.setEnabled(false);
            b33.setEnabled(false);
            b34.setEnabled(false);
            b35.setEnabled(false);
            b36.setEnabled(false);
        }

        mPlayer.play(sonido_explota, 1.0f, 1.0f, 1, 0, 1.0f); //explosión

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); //vibración añadida en perdio() para simular el rumble
        // Vibrates for 1000 ms. This needs the vibrate permission declared for the app.
        v.vibrate(1000);

        if (vidas == 0) {
            // The game-over music is skipped when losing on level 1, so only the explosion sound
            // plays there.
            if (level >= 2){
                mPlayer.play(sonido_gameover, 1.0f, 1.0f, 1, 0, 1.0f); // música de gameover
            }
            estado.setText(  "GAME OVER" );
            jugar.setText("NEW GAME");
            level = 1; //se regresa al escenario original
            jugar.setBackgroundColor(Color.rgb(124,56,56));
        }
        else {

            vidas--;
            // vidas is already above zero in this branch, so the clamp only guards against the
            // value being changed elsewhere.
            if(vidas <0)
            {
                vidas = 0;

            }

            txvidas.setText("= "+vidas);
            estado.setText(  " EXPLODED " );
            jugar.setText("TRY AGAIN");
            jugar.setBackgroundColor(Color.rgb(56,90,124));

        }

    }

    /**
     * Ends the round as a win. It locks the tiles and advances level, which the next jugar() call
     * (from the button) uses to pick the board.
     */
    public void gano(){

        jugar.setEnabled(true); //habilitamos al botón
        //desactivamos todos los clicks con los tiles
        b1.setEnabled(false);
        b2.setEnabled(false);
        b3.setEnabled(false);
        b4.setEnabled(false);
        b5.setEnabled(false);
        b6.setEnabled(false);
        b7.setEnabled(false);
        b8.setEnabled(false);
        b9.setEnabled(false);

        if(level >=2){
        b10.setEnabled(false);
        b11.setEnabled(false);
        b12.setEnabled(false);
        b13.setEnabled(false);
        b14.setEnabled(false);
        b15.setEnabled(false);
        b16.setEnabled(false);
        }

        if(level >=3){
        b17.setEnabled(false);
        b18.setEnabled(false);
        b19.setEnabled(false);
        b20.setEnabled(false);
        b21.setEnabled(false);
        b22.setEnabled(false);
        b23.setEnabled(false);
        b24.setEnabled(false);
        b25.setEnabled(false);
        }

        if(level >=4){
            b26.setEnabled(false);
            b27.setEnabled(false);
            b28.setEnabled(false);
            b29.setEnabled(false);
            b30.setEnabled(false);
            b31.setEnabled(false);
            b32.setEnabled(false);
            b33.setEnabled(false);
            b34.setEnabled(false);
            b35.setEnabled(false);
            b36.setEnabled(false);
        }

        estado.setText(  "YOU'RE SAFE" );
        mPlayer.play(sonido_gana, 1.0f, 1.0f, 1, 0, 1.0f);
        jugar.setText("NEXT LEVEL > ");
        // level is never capped here, so it can pass 4.
        level++; //avanzamos al siguiente nivel
        jugar.setBackgroundColor(Color.rgb(56,90,124));
    }


    /**
     * Handles a tap on tile i (1-based, matching the bN name). numero_mina is the mine, and from
     * level 4 on numero_mina2 and numero_mina3 are mines too; every other tile counts as a safe
     * reveal.
     */
    public void analiza(int i, ImageView boton){

        // perdio() runs before the mine image is set. Only the other tiles get disabled, so the
        // mine tile still shows the mine afterwards.
        if (numero_mina == i || (level >= 4 && (numero_mina2 == i || numero_mina3 == i))){
            perdio();
            boton.setImageResource(R.drawable.mina);
        }

        else {
            contador++;
            // Disabling the tile stops a second tap on it from adding to contador again, since the
            // win check relies on each safe tile being counted once.
            boton.setEnabled(false);

            // A life is only given if the life tile is found among the first reveals of the level:
            // at most 2 on level 1, 3 on level 2, 4 on level 3 and 5 on level 4 and above. For
            // example, if a life sits on the third safe tile opened on level 1, contador is 3 and
            // that tile counts as plain ground.
            if (level == 1 && contador <= 2 && (i == numero_vida || i == numero_vida2)){
                boton.setImageResource(R.drawable.vida);
                vidas++;
                mPlayer.play(sonido_vida, 1, 1, 1, 0, 1);
                txvidas.setText("= "+vidas);
                bonos++; //al encontrar las dos vidas del nivel se muestra el video recompensado
                // The rewarded video is offered only on the second life found in the same round.
                // bonos is reset in jugar(), so lives from earlier rounds do not count toward it.
                if(bonos == 2){
                    // If no video has finished loading yet, nothing is shown and the chance is
                    // lost for this round.
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        Log.d("AdMob", "No video av.");
                    }

                }
            }

            else if( level == 2 && contador <= 3 && (i == numero_vida || i == numero_vida2)){

                boton.setImageResource(R.drawable.vida);
                mPlayer.play(sonido_vida, 1, 1, 1, 0, 1);
                vidas++;
                txvidas.setText("= "+vidas);
                bonos++;
                if(bonos == 2){
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        Log.d("AdMob", "No video av.");
                    }

                }


            }

            else if (level == 3 && contador <= 4 && (i == numero_vida || i == numero_vida2)){

                boton.setImageResource(R.drawable.vida);
                mPlayer.play(sonido_vida, 1, 1, 1, 0, 1);
                vidas++;
                txvidas.setText("= "+vidas);
                bonos++;
                if(bonos == 2){
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        Log.d("AdMob", "No video av.");
                    }

                }
            }

            else if (level >= 4 && contador <= 5 && (i == numero_vida || i == numero_vida2)){

                boton.setImageResource(R.drawable.vida);
                mPlayer.play(sonido_vida, 1, 1, 1, 0, 1);
                vidas++;
                txvidas.setText("= "+vidas);
                bonos++;
                if(bonos == 2){
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        Log.d("AdMob", "No video av.");
                    }

                }
            }


            else {
                boton.setImageResource(R.drawable.tierra);
                mPlayer.play(sonido_corta_grama, 1, 1, 1, 0, 1);

                // contador counts every safe reveal, life tiles included, so the level is won once
                // all tiles but the mine are open. For example, level 1 has 9 tiles, so the 8th
                // safe reveal wins.
                if (level == 1) {
                    if (contador == 9-1) {
                        gano();
                    }
                }

                else if (level == 2) {
                    if (contador == 16-1) {
                        gano();
                    }
                }

                else if (level == 3) {
                    if (contador == 25-1) {
                        gano();
                    }
                }

                else if (level >= 4) {
                    // On level 4 and above three tiles are mines, so the target is 36-3 = 33 safe
                    // reveals.
                    if (contador == 36-3) {
                        gano();
                    }
                }
            }
        }
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) { // instanciación de la ventana principal sus cualidades y primera actividad

        super.onCreate(savedInstanceState);
        setContentView(R.layout.contenedor);
        contenido = (LinearLayout) findViewById(R.id.contenido);

                contenido.removeAllViews(); //limpia el contenedor de XML
                juego = getLayoutInflater().inflate(R.layout.level1, null); //configuramos a germen de actividad
                contenido.addView(juego);




        getSupportActionBar().hide(); //ocultamos la barra principal


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");   //colocamos la aplicación del Admob ID

        // SoundPool.Builder and AudioAttributes exist only from API 21, and older devices use the
        // deprecated constructor. Both allow up to 6 sounds playing at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) //bloque que crea el SoundPool según la versión de Android
        {
            AudioAttributes audAtt = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            mPlayer = new SoundPool.Builder().setAudioAttributes(audAtt).setMaxStreams(6).build();
        }
        else
        {
            mPlayer = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        }

        // SoundPool.load returns a sample ID right away but decodes in the background. play() with
        // a sample that is not ready yet produces no sound.
        sonido_corta_grama = mPlayer.load(MainActivity.this, R.raw.woosh, 1); //indicamos cúal es el ID para el archivo de sonidos que cortan grama
        sonido_explota = mPlayer.load(MainActivity.this, R.raw.explota, 1); //indicamos cúal es el ID para el archivo de sonidos que explotan en la matriz
        sonido_gana = mPlayer.load(MainActivity.this, R.raw.fanfare, 1); //indicamos cúal es el ID para el archivo de sonidos de música fanfare de celebración
        sonido_vida = mPlayer.load(MainActivity.this, R.raw.vidasnd, 1); //indicamos cúal es el ID para el archivo de sonido de vida encontrada
        sonido_gameover = mPlayer.load(MainActivity.this, R.raw.gameover, 1); //indicamos cúal es el ID para el archivo de sonidos de música gameover
        sonido_new = mPlayer.load(MainActivity.this, R.raw.newsnd, 1); //indicamos cúal es el ID para el archivo de sonido de juego nuevo
        tf_arcade = Typeface.createFromAsset(getAssets(), "arcade.ttf");

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // The board is built here so the first level appears without a button press.
        jugar();
        // The start sound is delayed 800 ms, which gives the asynchronous load of sonido_new time
        // to finish before play() is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlayer.play(sonido_new, 1, 1, 1, 0, 1);
            }
        }, 800);

        //comienzo de la implementación de publicidad banner y video recompensado
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest); //cargamos el banner con una nueva solicitud
        //fin de publicidad banner

        loadRewardedVideoAd();


    }

    private void loadRewardedVideoAd() //inicializamos el método para poder cargar video

    {
        // A new ad must be loaded after each one is shown. onRewardedVideoAdClosed calls this
        // again for that reason.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());

    }
    @Override
    public void onRewardedVideoAdLoaded() { //en caso de video cargado

        Log.d("Admob", "RewardedVideo loaded");
    }


    @Override
    public void onRewardedVideoAdOpened() {


    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * Lives are granted on close, not in onRewarded, so they are added once the player is back in
     * the game.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();

        //importante, aquí se coloca todo lo que uno quiere que el juego haga inmediatamente después de que el video haya sido cerrado por el usuario




        if(rewarded){ //si la recompensa se logro obtener el juego dará 3 vidas de regalo
            vidas++;
            vidas++;
            vidas++;
            mPlayer.play(sonido_vida, 1, 1, 1, 0, 1);
        txvidas.setText("= "+vidas);
        }


        // Cleared every time so a reward cannot be applied again by a later close without a new
        // onRewarded.
        rewarded = false;





    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Rewarded: 3 lives", Toast.LENGTH_SHORT).show();
        // This flag is read and cleared by onRewardedVideoAdClosed, which the listener calls after
        // this method.
        rewarded = true; //para otorgar el premio 3 vidas si el evento fue exitoso

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { //en caso de fallo al cargar video

        Log.d("AdMob", "RewardedVideoAdFailedToLoad()");

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * onPause releases the SoundPool, so a new pool is built here and every sample ID is reloaded.
     * IDs from a released pool are not valid in the new one. This method also runs after onCreate,
     * so on first start the pool onCreate built is released and replaced here too.
     */
    @Override
    protected void onPostResume() {
        mRewardedVideoAd.resume(this);
        super.onPostResume();
        mPlayer.release();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) //bloque que crea el SoundPool según la versión de Android
        {
            AudioAttributes audAtt = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            mPlayer = new SoundPool.Builder().setAudioAttributes(audAtt).setMaxStreams(6).build();
        }
        else
        {
            mPlayer = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        }

        sonido_corta_grama = mPlayer.load(MainActivity.this, R.raw.woosh, 1); //indicamos cúal es el ID para el archivo de sonidos que cortan grama
        sonido_explota = mPlayer.load(MainActivity.this, R.raw.explota, 1); //indicamos cúal es el ID para el archivo de sonidos que explotan en la matriz
        sonido_gana = mPlayer.load(MainActivity.this, R.raw.fanfare, 1); //indicamos cúal es el ID para el archivo de sonidos de música fanfare de celebración
        sonido_vida = mPlayer.load(MainActivity.this, R.raw.vidasnd, 1); //indicamos cúal es el ID para el archivo de sonido de vida encontrada
        sonido_gameover = mPlayer.load(MainActivity.this, R.raw.gameover, 1); //indicamos cúal es el ID para el archivo de sonidos de música gameover
        sonido_new = mPlayer.load(MainActivity.this, R.raw.newsnd, 1);
    }

    @Override
    protected void onPause()
    {
        mRewardedVideoAd.pause(this);
        super.onPause();
        try
        {
            if (mPlayer!= null)
            {

                // Releasing frees the audio resources while the activity is not visible. mPlayer
                // still points to the released pool until onPostResume replaces it.
                mPlayer.release();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy()
    {
        // The rewarded ad instance is destroyed before the activity goes away, matching the pause
        // and resume calls in the other lifecycle methods.
        mRewardedVideoAd.destroy(this);
        try
        {
            if (mPlayer != null)
            {

                mPlayer.release();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }



}
