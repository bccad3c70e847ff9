/*
 * Checks a typed password against the Base64-encoded hash and salt kept on a stored User, and
 * looks users up through the user repository. The check rebuilds the hash from the typed password
 * and the stored salt and compares bytes.
 */
package org.pelvenix.ett.app.login.interactor

import android.util.Base64
import io.reactivex.Single
import java.nio.charset.Charset
import java.security.MessageDigest
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.repository.UserRepository
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.KOptional
import java.util.Arrays

class LocalLoginInteractor(private val userRepository: UserRepository,
                           schedulerProvider: SchedulerProvider) : Interactor(schedulerProvider),
        LocalLogin {
    override fun login(username: String): Single<KOptional<User>> = userRepository.fetch(username)

    override fun verify(user: User, password: String): Boolean {
        try {
            // Both stored fields are Base64 text, and a malformed value throws into the catch
            // below.
            val passwordHashBytes = Base64.decode(user.password, Base64.DEFAULT)
            val passwordSaltBytes = Base64.decode(user.salt, Base64.DEFAULT)
            val plaintextBytes = password.toByteArray(Charset.forName("UTF-8"))

            // The plaintext is UTF-8 encoded and hashed with the decoded salt appended after it,
            // so the stored hash must have been built the same way to match.
            val computedHashBytes = computeHash(plaintextBytes, passwordSaltBytes)
            return Arrays.equals(passwordHashBytes, computedHashBytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception ends here, so failing to decode or hash counts the same as a wrong
        // password.
        return false
    }

    // SHA-256 over the data bytes followed by the salt bytes
    private fun computeHash(data: ByteArray, salt: ByteArray) : ByteArray {
        // Example: 5 password bytes and 16 salt bytes give a 21-byte buffer, with the password at
        // 0..4 and the salt at 5..20.
        val dataAndSalt = ByteArray(data.size + salt.size)
        System.arraycopy(data, 0, dataAndSalt, 0, data.size)
        System.arraycopy(salt, 0, dataAndSalt, data.size, salt.size)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(dataAndSalt)
        return messageDigest.digest()
    }
}
