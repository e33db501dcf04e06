package encriptacion;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;

/**
 * Holds the encrypt and decrypt logic shared by the concrete classes, which supply cipher, clave
 * and the IV. Plain calls URL-encode before encrypting and URL-decode after decrypting. The Base64
 * entry points do their own URL coding and set llamadaInterna so that the inner call skips its
 * step. All four methods are synchronized on the instance, so the shared cipher and flag are never
 * used by two threads at once.
 */
public abstract class EncriptadorAbstracto implements Encriptador
{
    protected Cipher cipher;
    /**
     * One-shot flag set just before an internal call; the callee clears it only on that path, so
     * the next external call URL-codes again.
     */
    private boolean llamadaInterna = false;
    protected Key clave;


    public synchronized byte[] encripta(String datos)
        throws InvalidKeyException,
        BadPaddingException,
        IllegalBlockSizeException,
        InvalidAlgorithmParameterException
    {
        if (!llamadaInterna)
        {
            // For example, "a b" becomes "a+b" before encryption; desencripta reverses this on its
            // non-internal path.
            datos = URLEncoder.encode(datos);
        } else
        {
            llamadaInterna = false;
        }

        // Re-initialised on every call because the same Cipher object serves both encryption and
        // decryption.
        cipher.init(Cipher.ENCRYPT_MODE, clave, getIvParameters());
        try
        {
            return cipher.doFinal(datos.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException uee)
        {
            return cipher.doFinal(datos.getBytes());
        }
    }

    public synchronized byte[] desencripta(byte[] datos)
        throws InvalidKeyException,
        BadPaddingException,
        IllegalBlockSizeException,
        InvalidAlgorithmParameterException
    {

        byte[] aAux = null;
        cipher.init(Cipher.DECRYPT_MODE, clave, getIvParameters());
        if (!llamadaInterna)
        {
            aAux = cipher.doFinal(datos);
            // The decrypted bytes are read as text so that the URL encoding added by encripta can
            // be undone.
            String texto = new String(aAux);
            texto = URLDecoder.decode(texto);
            return texto.getBytes();
        } else
        {
            llamadaInterna = false;
            aAux = cipher.doFinal(datos);
            return aAux;
        }
    }

    protected abstract IvParameterSpec getIvParameters();

    public synchronized String encriptaBase64(String datos)
        throws InvalidKeyException,
        BadPaddingException,
        IllegalBlockSizeException,
        InvalidAlgorithmParameterException
    {
        datos = URLEncoder.encode(datos);
        // encripta sees the flag, skips a second URL encoding and resets it, so the ciphertext
        // holds the value encoded exactly once.
        llamadaInterna = true;
        return Base64.getEncoder().encodeToString(encripta(datos));
    }

    public synchronized String desencriptaString(String datosBase64)
        throws
        InvalidKeyException,
        BadPaddingException,
        IllegalBlockSizeException,
        InvalidAlgorithmParameterException,
        IOException
    {
        // The MIME decoder is used so that input containing line breaks still decodes.
        byte[] data = Base64.getMimeDecoder().decode(datosBase64);
        llamadaInterna = true;
        byte[] res = desencripta(data);

        // desencripta returned raw bytes on the internal path, so the URL decoding from
        // encriptaBase64 is undone here.
        return URLDecoder.decode(new String(res));
    }
}
