package com.syneno.valentineday.valentinedayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syneno.valentineday.valentinedayphotoframe.ShapeUtils.ShapeView;
import com.syneno.valentineday.valentinedayphotoframe.activity.EditActivity;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;

import org.junit.Test;

/** The editor's jobs, each reached from the launcher through a gallery pick and the crop screen. */
public class EditorTest extends AppTest {

    @Test
    public void editorOpensWithThePhotoMaskedFrameZeroAndTheLists() {
        EditActivity edit = openEditor();
        RelativeLayout photos = edit.findViewById(R.id.relative_edit);
        assertEquals(1, photos.getChildCount());
        assertTrue(photos.getChildAt(0) instanceof ShapeView);
        assertNotNull(((ImageView) edit.findViewById(R.id.imageFrame)).getDrawable());
        assertEquals(18, ((RecyclerView) edit.findViewById(R.id.recyclerViewFrame)).getAdapter().getItemCount());
        assertEquals(Constant.arrShape.length, ((RecyclerView) edit.findViewById(R.id.recyclerViewShape)).getAdapter().getItemCount());
        assertEquals(35, ((RecyclerView) edit.findViewById(R.id.recyclerViewEffect)).getAdapter().getItemCount());
    }

    @Test
    public void confirmThenOkOpensTheFinalScreenWithThePicture() {
        openFinal();
        assertNotNull(com.syneno.valentineday.valentinedayphotoframe.utils.StaticData.SAVE_BITMAP_IMAGE);
    }
}
