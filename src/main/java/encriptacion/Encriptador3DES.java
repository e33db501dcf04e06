/*
 * Builds a Triple-DES encryptor for the template in EncriptadorAbstracto. The static block
 * registers the IAIK provider once per class load, the constructor takes the cipher from that
 * provider and wraps the 24 key bytes, and getIvParameters hands every init call one fixed IV.
 */
package encriptacion;

import iaik.security.provider.IAIK;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encriptador3DES extends EncriptadorAbstracto
{

    private static byte[] cbc_iv;
    private static IvParameterSpec iv;

    static
    {
        // IAIK is inserted at position 2 only when it is absent, so loading both this class and
        // EncriptadorDES registers it once.
        if(Security.getProvider("IAIK") == null)
            Security.insertProviderAt(new IAIK(), 2);

        cbc_iv = new byte[]{(byte)0xFE,(byte)0xDC,(byte)0xBA,(byte)0x98,0x76,0x54,0x32,0x10};
        iv = new IvParameterSpec(cbc_iv);
    }
    protected Encriptador3DES(byte[] bytesClave)
    {
        try
        {
            cipher = Cipher.getInstance("3DES/ECB/PKCS5Padding", "IAIK");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        clave = new SecretKeySpec(bytesClave,"DESede");
    }

    protected IvParameterSpec getIvParameters()
    {
        return iv;
    }
}
