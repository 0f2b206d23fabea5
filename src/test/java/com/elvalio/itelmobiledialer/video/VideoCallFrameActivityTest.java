/*
 * Drives the activity's preview surface callbacks by hand under Robolectric and checks that the
 * camera and encoder follow them. Creating the surface opens camera 0 and starts the preview, and
 * a preview frame reaches the encoder. A size change leaves the surface ordered on top, and
 * destroying the surface releases the camera.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.raiyan_telecom_new.ksa_fone_98935.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

@RunWith( RobolectricTestRunner.class )
public class VideoCallFrameActivityTest
{
    @Test
    public void surfaceLifecycleDrivesCameraAndEncoder() {
        ShadowCamera.addCameraInfo( 0, new Camera.CameraInfo() );
        int[] frames = { 0 };
        // A 640x480 NV21 frame is 640*480*3/2 = 460800 bytes, so both buffer sizes fit one frame;
        // the callback counts the frames the fake codec processes.
        ShadowMediaCodec.addEncoder( "video/avc", new ShadowMediaCodec.CodecConfig( 460800, 460800, ( in, out ) -> frames[0]++ ) );
        var activity = Robolectric.setupActivity( VideoCallFrameActivity.class );
        var holder = shadowOf( VideoCallFrameActivity.localSurfaceView ).getFakeSurfaceHolder();
        var callback = holder.getCallbacks().iterator().next();
        callback.surfaceCreated( holder );
        // The camera field is private and static, so it is read by reflection.
        var camera = shadowOf( ReflectionHelpers.<Camera>getStaticField( CameraController.class, "camera" ) );
        assertTrue( camera.isPreviewing() );
        assertEquals( View.GONE, activity.findViewById( R.id.cameraSwitchButton ).getVisibility() );
        camera.invokePreviewCallback( new byte[460800] );
        assertEquals( 1, frames[0] );
        callback.surfaceChanged( holder, 0, 640, 480 );
        assertTrue( VideoCallFrameActivity.localSurfaceView.isZOrderedOnTop() );
        callback.surfaceDestroyed( holder );
        assertFalse( CameraController.isCameraActive() );
    }
}
