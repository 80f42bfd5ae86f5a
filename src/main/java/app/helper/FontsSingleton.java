/*
 * Loads the light, regular and bold Roboto typefaces from the app's assets once and hands the same
 * Typeface objects to every caller. The first getInstance call builds the instance from its
 * context; later calls return that cached instance and ignore the context they pass.
 */
package app.helper;

import android.content.Context;
import android.graphics.Typeface;

public class FontsSingleton {


    //-->> Roboto Fonts
    private Typeface faceRobotoLight;
    private Typeface faceRobotoRegular;
    private Typeface faceRobotoBold;


    //-->>Singleton
    private static FontsSingleton ourInstance;

    public static FontsSingleton getInstance(Context context) {

        if (ourInstance == null) {
            ourInstance = new FontsSingleton(context);
        }

        return ourInstance;
    }

    private Context mContext;

    private FontsSingleton(Context context) {

        // Holds the application context rather than the caller's, so a short-lived Activity passed
        // in is not kept by the static instance.
        mContext = context.getApplicationContext();


        //-->> Roboto Fonts
        faceRobotoLight = Typeface.createFromAsset(context.getAssets(), "Roboto_Light.ttf");
        // These file names must match fonts bundled in the assets folder.
        faceRobotoRegular = Typeface.createFromAsset(context.getAssets(), "Roboto_Regular.ttf");
        faceRobotoBold = Typeface.createFromAsset(context.getAssets(), "Roboto_Bold.ttf");


    }

    //-->> Export Methods

    public Typeface getFaceRobotoLight() {
        return faceRobotoLight;
    }

    public Typeface getFaceRobotoRegular() {
        return faceRobotoRegular;
    }

    public Typeface getFaceRobotoBold() {
        return faceRobotoBold;
    }


}
