/*
 * Tests the encriptacion classes from the outside. The factory must choose the cipher from the
 * seed length or from a key file, and encripta must give the same bytes as SunJCE does for the
 * URL-encoded text. The Base64 methods must round-trip only under the same key, and encripta must
 * keep working while another thread's encriptaBase64 waits on the encriptador's lock.
 */
package encriptacion;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URLEncoder;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class EncriptadorTest
{
    /**
     * The seed length picks the cipher: 24 characters give 3DES, 8 give DES, and any other length,
     * such as the five of "cinco", gives null.
     */
    private static final String SEMILLA_3DES = "clave-de-prueba-24-bytes";
    private static final String SEMILLA_DES = "ocho1234";
    private static final String TEXTO = "Texto con acentos: áéíóú ñ & 1+1 = 2";

    @Test
    public void semillaDe24Da3DESDe8DaDESYOtraNull() throws Exception
    {
        assertTrue(EncriptadorFactory.getInstance(SEMILLA_3DES) instanceof Encriptador3DES);
        assertTrue(EncriptadorFactory.getInstance(SEMILLA_DES) instanceof EncriptadorDES);
        assertNull(EncriptadorFactory.getInstance("cinco"));
    }

    @Test
    public void archivoDeClaveJuntoALaClase() throws Exception
    {
        // With only a class, the factory finds a key file by a default name; the test expects that
        // key to encrypt exactly like the 24-character seed below.
        Encriptador tripleDES = EncriptadorFactory.getInstance(EncriptadorTest.class);
        assertTrue(tripleDES instanceof Encriptador3DES);
        assertArrayEquals(EncriptadorFactory.getInstance("clave-de-archivo-24bytes").encripta(TEXTO),
                          tripleDES.encripta(TEXTO));

        Encriptador des = EncriptadorFactory.getInstance(this, "claveDES.dat");
        assertTrue(des instanceof EncriptadorDES);
        assertArrayEquals(EncriptadorFactory.getInstance("clave-8b").encripta(TEXTO), des.encripta(TEXTO));
    }

    @Test
    public void encriptaComoSunJCEYDesencripta() throws Exception
    {
        compruebaCifrado(EncriptadorFactory.getInstance(SEMILLA_3DES), "DESede", SEMILLA_3DES);
        compruebaCifrado(EncriptadorFactory.getInstance(SEMILLA_DES), "DES", SEMILLA_DES);
    }

    @Test
    public void base64SoloVuelveConLaMismaClave() throws Exception
    {
        Encriptador encriptador = EncriptadorFactory.getInstance(SEMILLA_3DES);
        String cifrado = encriptador.encriptaBase64(TEXTO);
        assertEquals(TEXTO, encriptador.desencriptaString(cifrado));
        try
        {
            // Under another 24-character key the padding check fails, so BadPaddingException is
            // the expected way out and a normal return fails the test.
            EncriptadorFactory.getInstance("otra-clave-de-24-bytes!!").desencriptaString(cifrado);
            fail("Otra clave no debe desencriptar el texto");
        }
        catch (BadPaddingException e)
        {
        }
    }

    @Test
    public void base64EnOtroHiloNoCambiaEncripta() throws Exception
    {
        Encriptador encriptador = EncriptadorFactory.getInstance(SEMILLA_3DES);
        byte[] esperado = encriptador.encripta(TEXTO);
        // A single-element array, because the lambda may only capture effectively final locals; an
        // exception in the thread is swallowed and leaves the entry null.
        String[] cifrado = new String[1];
        Thread hilo = new Thread(() ->
        {
            try
            {
                cifrado[0] = encriptador.encriptaBase64(TEXTO);
            }
            catch (Exception e)
            {
            }
        });
        synchronized (encriptador)
        {
            hilo.start();
            // Spins until the new thread blocks on the monitor held here, so the test relies on
            // encriptaBase64 synchronizing on the encriptador; encripta then runs while that call
            // is still pending.
            while (hilo.getState() != Thread.State.BLOCKED)
                Thread.yield();
            assertArrayEquals(esperado, encriptador.encripta(TEXTO));
        }
        hilo.join();
        assertEquals(TEXTO, encriptador.desencriptaString(cifrado[0]));
    }

    private void compruebaCifrado(Encriptador encriptador, String algoritmo, String clave) throws Exception
    {
        Cipher sunJCE = Cipher.getInstance(algoritmo + "/ECB/PKCS5Padding", "SunJCE");
        sunJCE.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(clave.getBytes(UTF_8), algoritmo));
        byte[] cifrado = encriptador.encripta(TEXTO);
        // encripta must URL-encode the text in UTF-8 before encrypting it, while desencripta must
        // return the original UTF-8 bytes, not the encoded form.
        assertArrayEquals(sunJCE.doFinal(URLEncoder.encode(TEXTO, UTF_8).getBytes(UTF_8)), cifrado);
        assertEquals(TEXTO, new String(encriptador.desencripta(cifrado), UTF_8));
    }
}
