/*
 * Stand-in for the IAIK JCE provider, which no registry serves here. It is not
 * IAIK's code: it offers only the ciphers that the encriptacion classes ask for,
 * DES and 3DES in ECB mode with PKCS5 padding, and hands all the cipher work on
 * to the JDK's own SunJCE provider.
 */
package iaik.security.provider;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public class IAIK extends Provider
{
    public IAIK()
    {
        super("IAIK", "1.0", "Stand-in for the IAIK JCE provider, backed by SunJCE");
        putService(new Servicio("DES/ECB/PKCS5Padding", "DES"));
        putService(new Servicio("3DES/ECB/PKCS5Padding", "DESede"));
    }

    private final class Servicio extends Provider.Service
    {
        private final String algoritmoSunJCE;

        Servicio(String transformacion, String algoritmoSunJCE)
        {
            super(IAIK.this, "Cipher", transformacion, CipherSunJCE.class.getName(), null, null);
            this.algoritmoSunJCE = algoritmoSunJCE;
        }

        public Object newInstance(Object parametro) throws NoSuchAlgorithmException
        {
            return new CipherSunJCE(algoritmoSunJCE);
        }
    }

    /**
     * Cifrador que delega en SunJCE. ECB no usa vector de inicializacion, asi que
     * se ignoran los parametros; la clave se rehace con el algoritmo del cifrador.
     */
    private static final class CipherSunJCE extends CipherSpi
    {
        private final String algoritmo;
        private final Cipher cipher;

        CipherSunJCE(String algoritmo) throws NoSuchAlgorithmException
        {
            this.algoritmo = algoritmo;
            try
            {
                cipher = Cipher.getInstance(algoritmo + "/ECB/PKCS5Padding", "SunJCE");
            }
            catch (GeneralSecurityException e)
            {
                throw new NoSuchAlgorithmException(e);
            }
        }

        protected void engineSetMode(String modo) throws NoSuchAlgorithmException
        {
            throw new NoSuchAlgorithmException(modo);
        }

        protected void engineSetPadding(String relleno) throws NoSuchPaddingException
        {
            throw new NoSuchPaddingException(relleno);
        }

        protected int engineGetBlockSize()
        {
            return cipher.getBlockSize();
        }

        protected int engineGetOutputSize(int longitud)
        {
            return cipher.getOutputSize(longitud);
        }

        protected byte[] engineGetIV()
        {
            return cipher.getIV();
        }

        protected AlgorithmParameters engineGetParameters()
        {
            return cipher.getParameters();
        }

        protected void engineInit(int modo, Key clave, SecureRandom random) throws InvalidKeyException
        {
            cipher.init(modo, new SecretKeySpec(clave.getEncoded(), algoritmo), random);
        }

        protected void engineInit(int modo, Key clave, AlgorithmParameterSpec parametros, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException
        {
            engineInit(modo, clave, random);
        }

        protected void engineInit(int modo, Key clave, AlgorithmParameters parametros, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException
        {
            engineInit(modo, clave, random);
        }

        protected byte[] engineUpdate(byte[] entrada, int inicio, int longitud)
        {
            return cipher.update(entrada, inicio, longitud);
        }

        protected int engineUpdate(byte[] entrada, int inicio, int longitud, byte[] salida, int inicioSalida)
            throws ShortBufferException
        {
            return cipher.update(entrada, inicio, longitud, salida, inicioSalida);
        }

        protected byte[] engineDoFinal(byte[] entrada, int inicio, int longitud)
            throws IllegalBlockSizeException, BadPaddingException
        {
            return cipher.doFinal(entrada, inicio, longitud);
        }

        protected int engineDoFinal(byte[] entrada, int inicio, int longitud, byte[] salida, int inicioSalida)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException
        {
            return cipher.doFinal(entrada, inicio, longitud, salida, inicioSalida);
        }
    }
}
