/*
 * Starts an H.264 encoder on construction and serves as the camera preview callback: each frame
 * goes into a free input buffer, then ready output is drained. Call stopEncoding before release.
 */
package com.elvalio.itelmobiledialer.video;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

/** Encodes each NV21 preview frame to H.264. */
public class VideoEncoder implements Camera.PreviewCallback
{
    private final MediaCodec codec;

    public VideoEncoder( int width, int height ) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat( "video/avc", width, height );
        format.setInteger( MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar );
        // 500000 bits per second at 15 fps, with a key frame every second.
        format.setInteger( MediaFormat.KEY_BIT_RATE, 500000 );
        format.setInteger( MediaFormat.KEY_FRAME_RATE, 15 );
        format.setInteger( MediaFormat.KEY_I_FRAME_INTERVAL, 1 );
        codec = MediaCodec.createEncoderByType( "video/avc" );
        codec.configure( format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE );
        codec.start();
    }

    @Override
    public void onPreviewFrame( byte[] data, Camera camera ) {
        int index = codec.dequeueInputBuffer( 0 );
        // With a zero timeout, a frame that arrives while all input buffers are busy is dropped.
        if ( index >= 0 ) {
            codec.getInputBuffer( index ).put( data );
            codec.queueInputBuffer( index, 0, data.length, System.nanoTime() / 1000, 0 );
        }
        // Ready output buffers are released unread to free their slots; the loop stops at the
        // first negative status.
        for ( int i; ( i = codec.dequeueOutputBuffer( new MediaCodec.BufferInfo(), 0 ) ) >= 0; ) codec.releaseOutputBuffer( i, false );
    }

    public void stopEncoding() {
        codec.stop();
    }

    public void release() {
        codec.release();
    }
}
