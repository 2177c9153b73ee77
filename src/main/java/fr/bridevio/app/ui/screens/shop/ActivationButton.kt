/*
 * Shows a green confirm button that checks the entered code for the track held in the dialog
 * state; on success it shows a toast, clears that track and resets the code, otherwise it shows an
 * error toast and keeps both values.
 */
package fr.bridevio.app.ui.screens.shop

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import fr.bridevio.app.audio.AudioPlayerViewModel
import fr.bridevio.app.audio.Track
import fr.bridevio.app.ui.theme.RastaGreen

@Composable
fun ActivationButton(
    viewModel: AudioPlayerViewModel,
    context: Context,
    showActivationDialog: MutableState<Track?>,
    activationCode: MutableState<String>
) {
    Button(
        onClick = {
            val track = showActivationDialog.value!!
            if (viewModel.verifyCode(track.path, activationCode.value)) {
                Toast.makeText(context, "Riddim d\u00e9bloqu\u00e9 !", Toast.LENGTH_SHORT).show()
                showActivationDialog.value = null
                activationCode.value = ""
            } else {
                Toast.makeText(context, "Code invalide", Toast.LENGTH_SHORT).show()
            }
        },
        colors = ButtonDefaults.buttonColors(containerColor = RastaGreen)
    ) { Text("Valider") }
}
