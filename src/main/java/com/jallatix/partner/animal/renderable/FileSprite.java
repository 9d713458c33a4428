package com.jallatix.partner.animal.renderable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import com.jallatix.partner.animal.Renderable;
import com.jallatix.partner.animal.texture.Texture;

import java.io.IOException;
import java.io.InputStream;

/** Sprite that reads its texture from the assets on every draw.
 *  This is a straightforward approach, and not too memory friendly.
 *  Use with care if you're going to be using many objects. */
public class FileSprite extends Renderable {
    public  String sprite = null;
    public boolean isVisible = true;
    private  Context mcontext;
    /** Create simple texture-based sprite.
     * @param context
     * @param resource
     * @param xloc
     * @param yloc */
    public FileSprite(Context context, Texture resource, int xloc, int yloc) {
        this.x = xloc;
        this.y = yloc;
        mcontext = context;
        this.sprite = resource.path;

    }


    @Override
    public void draw(Canvas canvas) {
    	  if(isVisible)
    	  {
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        Bitmap bm = null;
	        InputStream is = null;
	        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	       
			try {
				is = mcontext.getResources().getAssets().open(sprite);
				bm = BitmapFactory.decodeStream(is,null, options);
	        	 
				// The bitmap is scaled into a rectangle from the origin to (x, y), so x and y act
				// as width and height here.
				canvas.drawBitmap(bm,null,new RectF(0,0,this.x, this.y),null);
				// Released right after drawing since a new bitmap is decoded on every frame.
				bm.recycle();
	        	 
	        }
			catch(IOException e)
			{
				 Log.e("Candroid", "Can't find/load Texture: " + sprite);
	                // A missing asset is reported as a NullPointerException, so callers catching
	                // IOException will not see it.
	                throw new NullPointerException("Can't find Texture: " + sprite);
			}
	        finally
	        {
	        	
	        	// Closing in finally releases the stream whether decoding succeeded or threw.
	        	if (is != null) {
	        		try{
                        is.close();
                        }
                        catch (IOException e) {
                                Log.d("Candroid", "Can't close BitmapInputStream");
                        }
                }
	        	
	        }
	       
    	  }
    	
    }
    public void recycle() {
        // Clears only the path; after this a visible draw passes null to the asset lookup.
        if (sprite != null) {
           sprite = null;
        }
    }
    

    public void setVisibility(boolean ENABLED)
    {
    	isVisible = ENABLED;
    }

    @Override
    public void update() {
        super.update();
    }
}
