/*
 * Stream and file helpers built around one chunked copy loop. The file copy, move, Base64 and
 * padding helpers all route their bytes through copy(InputStream, OutputStream). The stream
 * overloads leave closing to the caller, while the File overloads open and close their own
 * streams.
 */
package encriptacion;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Utilerias para el manejo de flujos
 */
public class StreamUtil
{
    private static final int CHUNK_SIZE = 1024;
    private static Base64.Encoder base64encoder = Base64.getEncoder();

    public StreamUtil()
    {}

    public static int copy(InputStream is, OutputStream os) throws IOException
    {
        byte[] data = new byte[CHUNK_SIZE];
        int length = -1;
        int size = 0;

        // Reads up to 1024 bytes at a time until read returns -1 or 0. It returns the total number
        // of bytes written and does not close either stream.
        while((length = is.read(data,0,CHUNK_SIZE)) > 0)
        {
            os.write(data,0,length);
            size += length;
        }
        return size;
    }

    public static void copy(File origen, File destino) throws IOException
    {
        InputStream is = null;
        OutputStream os = null;
        try
        {
            is = new FileInputStream(origen);
            os = new FileOutputStream(destino);
            copy(is,os);
        } finally
        {
            if (is != null)
                is.close();
            if (os != null)
                os.close();
        }
    }

    public static void move(File origen, File destino) throws IOException
    {
        // The source is deleted only after copy returns; if copy throws, the source file is left
        // in place.
        copy(origen,destino);
        origen.delete();
    }

    public static String toBase64(InputStream is) throws IOException
    {
        ByteArrayOutputStream baos = null;
        try
        {
            // Copia el contenido del flujo a memoria
            baos = new ByteArrayOutputStream();
            // Any IOException here is caught and dropped, so the result is the Base64 of the bytes
            // copied before the failure.
            copy(is,baos);

        } catch (IOException e)
        {
        } finally
        {
            if (baos != null)
                baos.close();
        }
        if(baos == null)
            return null;
        // Convierte la informacion en Base 64
        byte[] data = baos.toByteArray();
        baos = null;
        return base64encoder.encodeToString(data);
    }

        public static String toBase64(File f)
            throws IOException
    {
        // A missing file returns null instead of throwing.
        if(!f.exists())
            return null;
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(f);
            return toBase64(fis);
        } finally
        {
            if(fis != null)
            {
                fis.close();
                fis = null;
            }
        }
    }

    public static String toBase64(String fileName)
        throws IOException
    {
        return toBase64(new File(fileName));
    }

    public static void copyPadding(InputStream is, OutputStream os, int padding) throws IOException
    {
        int size = copy(is, os);
        // Pads the output with zero bytes up to the next multiple of padding: with 10 bytes copied
        // and padding 8, i is 2, so 6 zeros are written and the output is 16 bytes. Exact
        // multiples get no padding, and a padding of zero throws ArithmeticException.
        int i = size % padding;
        if (i > 0)
        {
            while(i < padding)
            {
               os.write(0);
               i++;
            }
        }
    }

}
