/*
 * Checks StreamUtil's copy, move, Base64 and padding helpers against in-memory streams and files
 * in a JUnit temporary folder. Each test builds its input with datos and compares the result byte
 * for byte. The tests also check the count returned by copy, the null that toBase64 gives for a
 * file that does not exist, and zero padding only up to the next multiple.
 */
package encriptacion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamUtilTest
{
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /**
     * Bytes run 1 to 251 and repeat: index 250 holds 251, stored as -5, and index 251 holds 1
     * again. No byte is ever zero, so the zero padding checked below can't pass for data.
     */
    private static byte[] datos(int longitud)
    {
        byte[] datos = new byte[longitud];
        for (int i = 0; i < longitud; i++)
            datos[i] = (byte) (i % 251 + 1);
        return datos;
    }

    @Test
    public void copiaFlujoYDevuelveLosBytesCopiados() throws Exception
    {
        byte[] datos = datos(3000);
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        // copy must return the number of bytes it copied, here all 3000.
        assertEquals(3000, StreamUtil.copy(new ByteArrayInputStream(datos), salida));
        assertArrayEquals(datos, salida.toByteArray());
    }

    @Test
    public void copiaYMueveArchivo() throws Exception
    {
        byte[] datos = datos(2000);
        File origen = carpeta.newFile("origen.bin");
        Files.write(origen.toPath(), datos);
        File copia = new File(carpeta.getRoot(), "copia.bin");
        StreamUtil.copy(origen, copia);
        assertArrayEquals(datos, Files.readAllBytes(copia.toPath()));

        File movido = new File(carpeta.getRoot(), "movido.bin");
        StreamUtil.move(origen, movido);
        assertFalse(origen.exists());
        assertArrayEquals(datos, Files.readAllBytes(movido.toPath()));
    }

    @Test
    public void base64DeFlujoArchivoYNombre() throws Exception
    {
        byte[] datos = datos(100);
        String esperado = Base64.getEncoder().encodeToString(datos);
        File archivo = carpeta.newFile("datos.bin");
        Files.write(archivo.toPath(), datos);
        assertEquals(esperado, StreamUtil.toBase64(new ByteArrayInputStream(datos)));
        assertEquals(esperado, StreamUtil.toBase64(archivo));
        assertEquals(esperado, StreamUtil.toBase64(archivo.getPath()));
        // A file that does not exist gives null, not an exception.
        assertNull(StreamUtil.toBase64(new File(carpeta.getRoot(), "no-existe.bin")));
    }

    @Test
    public void copyPaddingRellenaConCerosHastaElMultiplo() throws Exception
    {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        StreamUtil.copyPadding(new ByteArrayInputStream(datos(10)), salida, 8);
        // Ten bytes with a multiple of eight round up to 16; Arrays.copyOf adds the six zero bytes
        // that copyPadding must write after the data.
        assertArrayEquals(Arrays.copyOf(datos(10), 16), salida.toByteArray());

        salida = new ByteArrayOutputStream();
        StreamUtil.copyPadding(new ByteArrayInputStream(datos(16)), salida, 8);
        // Sixteen is already a multiple of eight, so nothing is appended, not even a whole block
        // of zeros.
        assertArrayEquals(datos(16), salida.toByteArray());
    }
}
