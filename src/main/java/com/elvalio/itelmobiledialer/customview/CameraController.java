/*
 * Wraps one device camera kept in a static field, so all instances and the static checks share it.
 * Callers must open it with openCamera before they configure the preview size, attach a preview
 * callback and surface, or start the preview. stopCamera stops and releases it and clears the
 * field.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The device camera; one is open at a time. */
public class CameraController
{
    private static Camera camera;

    public CameraController( Context context ) { }

    public static boolean isCameraActive() {
        return camera != null;
    }

    public static boolean isCameraAvailable( int cameraId ) {
        return cameraId < Camera.getNumberOfCameras();
    }

    /**
     * Returns false rather than throwing when the camera cannot be opened.
     */
    public boolean openCamera( int cameraId, int displayOrientation ) {
        try {
            camera = Camera.open( cameraId );
            camera.setDisplayOrientation( displayOrientation );
            return true;
        } catch ( RuntimeException e ) {
            return false;
        }
    }

    public boolean configureCamera( int width, int height ) {
        Camera.Parameters parameters = camera.getParameters();
        // Camera.Size compares width and height, so the requested size must exactly match one the
        // camera supports.
        if ( !parameters.getSupportedPreviewSizes().contains( camera.new Size( width, height ) ) ) return false;
        parameters.setPreviewSize( width, height );
        camera.setParameters( parameters );
        return true;
    }

    public void setEncoder( Camera.PreviewCallback encoder ) {
        camera.setPreviewCallback( encoder );
    }

    public void setPreviewDisplay( SurfaceHolder holder ) throws IOException {
        camera.setPreviewDisplay( holder );
    }

    public void startPreview() {
        camera.startPreview();
    }

    public void stopCamera() {
        if ( camera == null ) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
