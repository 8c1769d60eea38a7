package apputil;

import android.app.Activity;
import android.app.Application;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.skin.ResourceIdMap;
import screens.AppReset;

import static org.junit.Assert.assertEquals;

/** A skinnable view remembers, for each styleable attribute set in its layout, the resource it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdMapTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void onlyTheAttributesGivenAreMappedToTheirResources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout sets the second attribute of the styleable and leaves the first unset.
        int[] styleable = {android.R.attr.background, android.R.attr.textColor};
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@android:color/white")
                .build();
        TypedArray typedArray = activity.obtainStyledAttributes(attrs, styleable);
        ResourceIdMap map = new ResourceIdMap();
        map.readAttributes(typedArray, styleable);
        typedArray.recycle();

        assertEquals(android.R.color.white, map.getResourceId(android.R.attr.textColor));
        assertEquals(ResourceIdMap.NO_ID, map.getResourceId(android.R.attr.background));
    }
}
