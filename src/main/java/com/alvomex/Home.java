/*
 * Shows a list of song titles made from the raw resource field names, and on a tap opens
 * MainActivity with the tapped position and the matched arrays of sounds, wallpapers and display
 * names. An interstitial ad is requested at creation, kept in mInterstitialAd once loaded, shown
 * after a tap if ready, and then requested again. A MediaPlayer made here is paused and resumed
 * with the activity and released when it ends.
 */
package com.alvomex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class Home extends Activity {

	private Context mContext;
	private ListView mainList;
	private RelativeLayout mparentLayout; 
	ArrayList<String> SongsName;
	private SongListAdapter mAdapter;
	int[] images = {
			R.color.list1,
			R.color.list2,
			R.color.list3,
			R.color.list4,
			R.color.list5,
			
	};
	
	int index=0;
	Handler hand = new Handler();
	private static final long GET_DATA_INTERVAL=1500;
	private MediaPlayer mp;
	/**
	 * Entry i here, in resID and in resWallpaper belongs to the same song, so all three arrays
	 * must keep the same length and order.
	 */
	private final String[] listContent =
		    {
			 "Mangal Bhawan",
		 	 "Visvamitra Munishwar Aaye",  
		 	"Hari Anant Hari",
		 	"Janak Puri Raghu Nandan",	 	
		 	"Raghu Nandan Ne Dhanush",
		 	
		 	"Parshuram Krodhit Ho",
		 	"Bole Lakhan Suno", 	
		 	"Laxaman Vachan",
		 	"Uri Urmila Lakhan Ki",
		 	"Van Mein Jaye Tarka",
		 	"Le Kar Ke Yaha Dhanush",
		 	"Bhir Padi Jab",
		 	"Duniya Chale Na Shri Ram",
		 	
		 	"Aarti Ram Chandra Ji Ki",
		 		 			 
		    };
    private final int[] resID = 
    	{
    		R.raw.a_mangal_bhawan,	R.raw.b_viswamitra_munishwar_aaye, R.raw.c_hari_anant_hari,
    		R.raw.d_janak_puri_raghu_nandan, R.raw.e_raghu_nandan_ne_dhanush_chadaye,
    		
    		 R.raw.f_parshuram_krodhit_ho_aaye, R.raw.g_bole_lakhan_suno,
    		R.raw.h_laxaman_vachan, R.raw.i_uri_urmila_lakhan_ki_naari,R.raw.j_van_mein_jaye_tarka_mari,
    		R.raw.k_le_kar_ke_yaha_dhanush_chadayo,R.raw.l_bhir_padi_jab,R.raw.m_duniya_chale_na_shri,
    		R.raw.n_aarti_ram_ji_ki
    	};
    
    private final int[] resWallpaper = 
    	{
    		R.drawable.a1,	R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5, R.drawable.a6, R.drawable.a7,
    		R.drawable.a8, R.drawable.a9,R.drawable.a10,R.drawable.a11,R.drawable.a12,R.drawable.a13,
    		R.drawable.a14
    	};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist);
        mContext = this;
        loadAd();
       
        try 
        {
			// getPlayList fills SongsName itself, so if reflection throws, the error is only
			// printed and the field keeps any names added before the failure.
			SongsName = getPlayList();
        } 
        catch (IllegalAccessException e)
        {
			e.printStackTrace();
		}
        catch (IllegalArgumentException e)
        {
			e.printStackTrace();
		} 
		mp = new MediaPlayer();
		mainList = findViewById(R.id.ListView);
		mparentLayout  = findViewById(R.id.parentLayout);
		
		mAdapter = new SongListAdapter(SongsName, mContext);
		mainList.setAdapter(mAdapter);
		mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id)
			{
				// The receiver gets the whole arrays plus the tapped position and indexes them
				// itself; the position is the adapter row, whose text comes from the reflected
				// names rather than from listContent.
				Intent myintent = new Intent(Home.this,MainActivity.class);
				myintent.putExtra("ExtraIntent", position);
				myintent.putExtra("SongList",resID);
				myintent.putExtra("WallpaperList",resWallpaper);
				myintent.putExtra("SongNameArray",listContent);
				startActivity(myintent);
				overridePendingTransition(R.drawable.slide_in,R.drawable.slide_out);
				// Runs after the new activity starts, so a ready interstitial is shown on top of
				// it.
				showScreenAd();
			}
		});
	}
    	
    private InterstitialAd mInterstitialAd;
    private void loadAd() 
    {
        
		// Load an interstitial ad for the configured ad unit
        AdRequest adRequest = new AdRequest.Builder().build();

 	    // The callback only sets mInterstitialAd; it stays null until a load succeeds and is set
 	    // back to null when a load fails.
 	    InterstitialAd.load(Home.this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {

              mInterstitialAd = ad ;

            }
            @Override
            public void onAdFailedToLoad(LoadAdError error) {

              mInterstitialAd = null;
            }
        });
 	    

    }

    private void showScreenAd() 
    {
        if (mInterstitialAd != null)
        {
        	mInterstitialAd.show(Home.this);
        	// An interstitial is shown at most once, so the reference is dropped right after show.
        	mInterstitialAd = null;
        }
        
        // Every tap starts a new load, whether or not an ad was shown.
        loadAd();
    }
    
    @Override
    protected void onDestroy() 
    {
    	mp.release();
    	super.onDestroy();
    }
	
    @Override
    public void onBackPressed() 
    {
    	mp.release();
    	super.onBackPressed();
    }
    
    @Override
	protected void onPause()
	{
		super.onPause();
		// The catch also covers calls after onBackPressed has released the player, when isPlaying
		// throws IllegalStateException.
		try
		{
			if (mp != null && mp.isPlaying())
			mp.pause();
		}
		catch (Exception e) 
		{
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		try
		{
			if (mp != null && !mp.isPlaying())
			mp.start();
		}
		catch (Exception e)
		{
		}
	}
	
    public ArrayList<String> getPlayList() throws IllegalAccessException, IllegalArgumentException
    {
    	// Builds a new list into the field as well as returning it.
    	SongsName = new ArrayList<String>();
    	Field[] rawFields = R.raw.class.getFields();
    	for (int i=0; i<rawFields.length; i++)
    	{
    		rawFields[i].getInt(rawFields[i]);
    		// Drop the ordering prefix (e.g. "a_") and capitalise the first letter
    		String fileName = rawFields[i].getName().substring(2);
    		fileName = Character.toUpperCase(fileName.charAt(0))
    	              + fileName.substring(1);
    		SongsName.add(fileName);
    	}
    	
    	// get(7) needs at least eight raw resources, or IndexOutOfBoundsException is thrown here.
    	Log.i("","SongList Size :"+SongsName.size()+SongsName.get(7));
    	return SongsName;
    }
    
    public ArrayList<Integer> getImageList() throws IllegalAccessException, IllegalArgumentException
    {
    	ArrayList<Integer> ImageList = new ArrayList<Integer>();
    	 Field[] drawablesFields = R.drawable.class.getFields();
    	    for (int i = 0; i < drawablesFields.length; i++) {
    	         
    	        Field f = drawablesFields[i];
    	            // The fields are static, so getInt ignores its object argument and returns
    	            // each drawable's resource id.
    	            ImageList.add(f.getInt(f));
    	       
    	    }
    	
    	return ImageList;
    }
}
