/*
 * Chooses a cipher from the key length. The key is read either from a classpath resource next to a
 * class or from the bytes of a seed string. A 24-byte key gives Encriptador3DES, an 8-byte key
 * gives EncriptadorDES, and any other length gives null. The overloads without a file name use
 * claveEncriptacion.dat.
 */
package encriptacion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EncriptadorFactory
{

    public static Encriptador getInstance(Object obj)
        throws IOException
    {
        return getInstance(obj.getClass(), "claveEncriptacion.dat");
    }

    public static Encriptador getInstance(Class clase) throws IOException
    {
        return getInstance(clase,"claveEncriptacion.dat");
    }

    public static Encriptador getInstance(Object obj, String cFclave)
        throws IOException
    {
        return getInstance(obj.getClass(),cFclave);
    }

    public static Encriptador getInstance(Class clase, String cFclave)
        throws java.io.IOException
    {

        // The resource name is resolved relative to the package of clase unless it starts with a
        // slash.
        InputStream is = clase.getResourceAsStream(cFclave);
        byte[] bytesClave = null;
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamUtil.copy(is,baos);
            bytesClave = baos.toByteArray();
        } finally
        {

            // The stream is closed in finally, so it is closed even when the copy fails.
            if (is != null)
                is.close();
        }
        Encriptador encriptador = null;

        // For example, a 16-byte key file matches neither branch, so callers receive null.
        if(bytesClave.length == 24)
            encriptador = new Encriptador3DES(bytesClave);
        else if(bytesClave.length == 8)
            encriptador = new EncriptadorDES(bytesClave);
        return encriptador;
    }

    public static Encriptador getInstance(String cSemilla) throws IOException
    {
        // Uses the platform default charset, so a seed of 24 ASCII characters yields 24 bytes,
        // while characters that encode to several bytes change the length and may leave null.
        byte[] bytesClave = cSemilla.getBytes();
        Encriptador encriptador = null;

        if(bytesClave.length == 24)
            encriptador = new Encriptador3DES(bytesClave);
        else if(bytesClave.length == 8)
            encriptador = new EncriptadorDES(bytesClave);

        return encriptador;
    }
}
