/*
 * Shows a grid of the images in RemoteApplication.imageResIds through ImageGridAdapter, with a
 * right image that opens another copy of this screen via FrameOpener, a left image wired to
 * NoOpClickListener, and a back button that finishes the screen. ImageGridAdapter attaches a
 * RemoteLaunchListener to each grid cell to handle its taps. The class also exposes a static
 * decrypt helper that turns Base64 DES ciphertext back into text, using a key string assembled
 * once when the class loads.
 */
package com.evnoto.carremotekey.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.evnoto.carremotekey.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Act_Frame extends Activity {

    public static String keyPart = "akty";
    public static String decryptKey;
    private ImageView rightImage;
    private ImageView leftImage;
    private ImageView backButton;
    private GridView gridView;

    static {
        // Runs once at class load, so decryptKey captures keyPart's value at that moment; later
        // assignments to keyPart don't change decryptKey.
        decryptKey = keyPart + "ytkahtka";
    }

    // Decodes a Base64 DES-encrypted string; returns the input unchanged on failure
    public static String decrypt(String str) {
        try {
            // DESKeySpec reads only the first 8 bytes of the UTF-8 key bytes; fewer than 8 throws
            // InvalidKeyException, which the handler below turns into returning str.
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(decryptKey.getBytes("UTF8")));
            // Malformed Base64 throws IllegalArgumentException, which
            // none of the catch blocks handle, so it reaches the caller.
            byte[] encrypted = Base64.decode(str, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            // Plain "DES" uses the provider's default mode and padding,
            // so the data must have been encrypted with the same defaults.
            cipher.init(Cipher.DECRYPT_MODE, key);
            // The decrypted bytes become a String in the platform's default charset.
            return new String(cipher.doFinal(encrypted));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return str;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return str;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return str;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return str;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return str;
        }
    }

    private void ensureReady() {
    }

    public void refresh() {
        ensureReady();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, closing this screen and returning to
        // whatever is beneath it in the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide grid, leftimage, rightimage and backbtn, since each lookup below
        // is used without a null check.
        setContentView(R.layout.activity_scrollgrid);
        ensureReady();
        gridView = findViewById(R.id.grid);
        leftImage = findViewById(R.id.leftimage);
        rightImage = findViewById(R.id.rightimage);
        backButton = findViewById(R.id.backbtn);
        // Each tap on the right image pushes a fresh Act_Frame on top of this one.
        rightImage.setOnClickListener(new FrameOpener(this));
        leftImage.setOnClickListener(new NoOpClickListener());

        // Adapter setup
        gridView.setAdapter(new ImageGridAdapter(this, this, RemoteApplication.imageResIds));

        // Back button listener
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
