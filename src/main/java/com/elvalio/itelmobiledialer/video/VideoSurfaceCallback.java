/*
 * Ties the local preview surface's lifetime to the camera and encoder held by the video call
 * activity, working directly on the activity's fields rather than keeping state of its own. When
 * the surface is created, it opens and configures the camera unless one is already running. It
 * then builds an encoder, attaches it to the camera and starts the preview. Any failure along this
 * path finishes the activity. When the surface is destroyed, it stops the camera, then stops and
 * releases the encoder.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.raiyan_telecom_new.ksa_fone_98935.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback
{

    final VideoCallFrameActivity videoCallFrameActivity;


    VideoSurfaceCallback( VideoCallFrameActivity videoCallFrameActivity )
    {
        this.videoCallFrameActivity=videoCallFrameActivity;



    }



    @Override
    public void surfaceCreated( SurfaceHolder holder ) {
        Log.i( "encodingCallback", "surfaceCreated" );
        // An existing controller is reused only when it is non-null and the camera reports itself
        // active; otherwise a new controller replaces it.
        if ( videoCallFrameActivity.cameraController == null ||  !CameraController.isCameraActive() ) {
            // set up the camera only if it isn't already running
            videoCallFrameActivity.cameraController = new CameraController( videoCallFrameActivity.getApplicationContext() );
                 // Camera 1 is preferred; without it camera 0 is used and the switch button is
                 // hidden.
                 if ( CameraController.isCameraAvailable( 1 ) )
                VideoCallFrameActivity.cameraId = 1;
            else {
                VideoCallFrameActivity.cameraId = 0;
                videoCallFrameActivity.findViewById( R.id.cameraSwitchButton ).setVisibility( View.GONE );
            }
            // Opening must succeed before configuring at the activity's preview size; either
            // failure ends the activity before any encoder is created.
            if ( !videoCallFrameActivity.cameraController.openCamera( VideoCallFrameActivity.cameraId, VideoCallFrameActivity.displayOrientation ) ) {
                Log.e( "Camera", "Failed to open camera" );
                videoCallFrameActivity.finish();
                return;
            }
            if ( !videoCallFrameActivity.cameraController.configureCamera( videoCallFrameActivity.previewWidth, videoCallFrameActivity.previewHeight ) ) {
                Log.e( "Camera", "Failed to access camera" );
                videoCallFrameActivity.finish();
                return;
            }
        }

        // Runs whether the camera was reused or newly opened, so each newly created surface gets a
        // fresh encoder.
        videoCallFrameActivity.encoder = videoCallFrameActivity.createEncoder();
        if ( videoCallFrameActivity.encoder == null ) {
            Log.e( "VideoCallFrameActivity", "Encoder is null! Exiting..." );
            Toast.makeText( videoCallFrameActivity.getApplicationContext(), "Video not available! Encoder is null.",
                    Toast.LENGTH_LONG ).show();
            videoCallFrameActivity.finish();
            return;
        }
        Log.d( "VideoCallFrameActivity", "encodingCallback surfaceCreated" );
        // The order is encoder, then display holder, then preview start; an exception at any step
        // finishes the activity.
        try {
            videoCallFrameActivity.cameraController.setEncoder( videoCallFrameActivity.encoder );
            videoCallFrameActivity.cameraController.setPreviewDisplay( holder );
            videoCallFrameActivity.cameraController.startPreview();
        } catch ( Exception e ) {
            e.printStackTrace();
            videoCallFrameActivity.finish();
        }
    }

    @Override
    public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
        Log.d( "VideoCallFrameActivity", "encodingCallback surfaceChanged" );
        // Keeps the local preview drawn above the window each time the surface changes.
        VideoCallFrameActivity.localSurfaceView.setZOrderOnTop( true );
    }

    @Override
    public void surfaceDestroyed( SurfaceHolder holder ) {
        Log.w( "VideoCallFrameActivity", "encodingCallback surfaceDestroyed" );
        try {
            // The camera stops before the encoder is stopped and released; null checks cover a
            // controller or encoder that was never created.
            if ( videoCallFrameActivity.cameraController != null ) videoCallFrameActivity.cameraController.stopCamera();
            if ( videoCallFrameActivity.encoder != null ) videoCallFrameActivity.encoder.stopEncoding();
            if ( videoCallFrameActivity.encoder != null ) videoCallFrameActivity.encoder.release();
        } catch ( Exception e ) {
            e.printStackTrace();
            // Teardown errors are passed to the activity with an empty message.
            videoCallFrameActivity.onVideoError( "" );
        }
    }
}
