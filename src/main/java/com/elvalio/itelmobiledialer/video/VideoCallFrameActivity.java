/*
 * Shows the video call layout and registers a VideoSurfaceCallback on the local preview surface.
 * createEncoder builds an H.264 encoder at the preview size, and onVideoError reports failures in
 * a long toast.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.raiyan_telecom_new.ksa_fone_98935.R;

/** The video call screen. */
public class VideoCallFrameActivity extends Activity
{
    /**
     * Static, so tests can reach localSurfaceView without the activity instance.
     */
    static int cameraId;
    static int displayOrientation = 90;
    static SurfaceView localSurfaceView;

    CameraController cameraController;
    VideoEncoder encoder;
    int previewWidth = 640;
    int previewHeight = 480;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.video_call_frame );
        localSurfaceView = findViewById( R.id.localSurfaceView );
        localSurfaceView.getHolder().addCallback( new VideoSurfaceCallback( this ) );
    }

    /**
     * Returns null when the codec cannot be created or configured, so callers must check before
     * use.
     */
    VideoEncoder createEncoder() {
        try {
            return new VideoEncoder( previewWidth, previewHeight );
        } catch ( Exception e ) {
            return null;
        }
    }

    void onVideoError( String message ) {
        Toast.makeText( getApplicationContext(), message, Toast.LENGTH_LONG ).show();
    }
}
