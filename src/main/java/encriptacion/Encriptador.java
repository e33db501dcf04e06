package encriptacion;

import java.io.IOException;
import java.io.Serializable;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Symmetric encryption contract. encripta and desencripta work on raw bytes, and encriptaBase64
 * and desencriptaString carry the same ciphertext as Base64 text. In EncriptadorAbstracto,
 * encriptaBase64(x) equals the Base64 of encripta(x), and either decrypt method reverses either
 * encrypt method. Instances come from EncriptadorFactory, which picks the implementation by key
 * length.
 */
public interface Encriptador extends Serializable
{
    /**
     * Encripta la cadena id recibida
     * @param datos String a encriptar
     * @return byte[] de datos cifrados
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    byte[] encripta(String datos) throws InvalidKeyException,
                                   BadPaddingException,
                                   IllegalBlockSizeException,
                                   InvalidAlgorithmParameterException;

    /**
     * Desencripta el array que se recibe
     * @param datos array a desencriptar
     * @return byte[] con el resultado de la desencriptacion
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    byte[] desencripta(byte[] datos) throws InvalidKeyException,
                                   BadPaddingException,
                                   IllegalBlockSizeException,
                                   InvalidAlgorithmParameterException;

    /**
     * Encripta la cadena suministrada y regresa su valor encriptado en base 64
     * @param datos String a encriptar
     * @return String con el valor de los datos encriptados
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    String encriptaBase64(String datos) throws InvalidKeyException,
                                   BadPaddingException,
                                   IllegalBlockSizeException,
                                   InvalidAlgorithmParameterException;

    /**
     * Desencripta el string recibido...
     * @param datosBase64 String codificado en Base64
     * @return String con los datos desencriptados
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws IOException
     */
    String desencriptaString(String datosBase64) throws InvalidKeyException,
                                   BadPaddingException,
                                   IllegalBlockSizeException,
                                   InvalidAlgorithmParameterException,
                                   IOException;

}
