import encriptacion.Encriptador;
import encriptacion.EncriptadorFactory;

/**
 * Ejemplo: encripta un texto con la semilla dada y lo desencripta de nuevo.
 * Uso: java -cp target/classes example/Ejemplo.java "<semilla>" "<texto>"
 */
public class Ejemplo
{
    public static void main(String[] args) throws Exception
    {
        // A seed that is neither 8 nor 24 characters gives null rather than an exception, so it is
        // checked before use; both arguments are required.
        Encriptador encriptador = EncriptadorFactory.getInstance(args[0]);
        if (encriptador == null)
        {
            System.out.println("La semilla debe tener 8 o 24 caracteres");
            return;
        }
        String cifrado = encriptador.encriptaBase64(args[1]);
        System.out.println("Encriptado (Base64): " + cifrado);
        System.out.println("Desencriptado: " + encriptador.desencriptaString(cifrado));
    }
}
