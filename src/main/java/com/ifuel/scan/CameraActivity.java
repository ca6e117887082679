/*
 * Runs a QR scan screen. onCreate wires the typed-input field and the confirm button, onResume
 * opens the default camera and feeds each preview frame to onPreviewFrame, and onPause releases
 * the camera. The camera field is null whenever no camera is held. A decoded frame and a non-empty
 * typed value both end in finishWith, which returns RESULT_OK with the value and its type and then
 * finishes.
 */
package com.ifuel.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;
import com.miretra.kl.R;

/**
 * 扫描二维码: reads a QR code from the back camera's preview, or takes typed input unless the
 * intent's disableInput is set. Finishes with extras "value" and "type" (0 scanned, 1 typed).
 */
public class CameraActivity extends AppCompatActivity implements Camera.PreviewCallback {
    private static final int TYPE_SCAN = 0;
    private static final int TYPE_INPUT = 1;

    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private SurfaceView preview;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        preview = findViewById(R.id.preview);
        input = findViewById(R.id.input);
        Button confirm = findViewById(R.id.confirm);
        // With disableInput true, both the field and the button are disabled, so a result can come
        // only from a scan.
        boolean disableInput = getIntent().getBooleanExtra("disableInput", false);
        input.setEnabled(!disableInput);
        confirm.setEnabled(!disableInput);
        confirm.setOnClickListener(v -> {
            // Trimming first means a field of only spaces counts as empty and leaves the screen
            // open; " A-17 " returns "A-17".
            String value = input.getText().toString().trim();
            if (!value.isEmpty()) {
                finishWith(value, TYPE_INPUT);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(preview.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Without a camera only typed input is left.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before stopping so that no later frame reaches
            // onPreviewFrame. Nulling the field lets the next onResume open the camera anew.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /**
     * Decodes the NV21 frame's luminance; the first QR code read ends the scan.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is the whole frame from (0,0), so only the first width×height bytes, the Y
        // plane of NV21, are read as luminance.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            finishWith(result.getText(), TYPE_SCAN);
        } catch (ReaderException e) {
            // No code in this frame: wait for the next.
        } finally {
            reader.reset();
        }
    }

    private void finishWith(String value, int type) {
        setResult(RESULT_OK, new Intent().putExtra("value", value).putExtra("type", type));
        finish();
    }
}
