/*
 * Runs a simulated live chat screen whose single state flow combines the stored message list, the
 * saved username, an online-user count and a typing indicator. At construction, two flows from the
 * DAOs are collected into that state, and an endless loop posts bot messages on a timer. Sending
 * stores the user's message, then a separate coroutine posts a keyword-matched bot reply. Every
 * write goes through the DAO, so new messages reach the screen only when observeMessages receives
 * the next emission of getAllMessages. Before each bot insert, currentSpeaker is set to show
 * typing, then cleared.
 */
package fr.bridevio.app.ui.screens.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.bridevio.app.data.database.dao.ChatMessageDao
import fr.bridevio.app.data.database.dao.UserDao
import fr.bridevio.app.data.database.entity.ChatMessageEntity
import fr.bridevio.app.data.database.entity.UserEntity
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val chatDao: ChatMessageDao,
    private val userDao: UserDao
) : ViewModel() {

    /**
     * Several coroutines write different fields at once, so each change uses update, which retries
     * on conflict instead of overwriting a concurrent change.
     */
    private val _uiState = MutableStateFlow(ChatUiState())
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()

    /**
     * Holds only the simulation loop; replies and DAO writes are launched without keeping their
     * jobs.
     */
    private var simulationJob: Job? = null

    // Pool of fake community characters to animate live chat
    private val botNames = listOf("RastaLion", "SistaElijah", "DubPlateHead", "JahGuidance", "Raggamuffin57", "SoundSystemMan", "RootzVibes", "ReggaeQueen")
    /**
     * Used only by the periodic simulation; replies to the user draw on their own texts.
     */
    private val botMessages = listOf(
        "Greetings family! Jah guidance and protection. 🦁💚💛❤️",
        "DJ Korvani plays the heaviest dubplates!",
        "Positive vibrations in the place! Respect!",
        "Blessed love to all the reggae community here.",
        "Rastafari live! Give thanks for the music.",
        "That Riddim is fire! Big tune! 🔥📻",
        "Can we get a mixcloud live stream soon Korvani?",
        "Bless up! Listening from Martinique 🇲🇶 Roots vibe!",
        "Maximum respect to Orbel Studio for this amazing application!",
    )

    /**
     * Both observers are started before the simulation, which reads the message list on its own
     * through first().
     */
    init {
        observeMessages()
        observeUserProfile()
        startCommunitySimulation()
    }

    private fun observeUserProfile() {
        // A null profile falls back to the default display name.
        userDao.getUserProfile()
            .onEach { profile ->
                val username = profile?.username ?: "Fan de Korvani"
                _uiState.update { it.copy(currentUsername = username) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The displayed name changes only when getUserProfile emits the saved entity back to
     * observeUserProfile.
     */
    fun updateUsername(newUsername: String) {
        viewModelScope.launch {
            userDao.saveUserProfile(UserEntity(username = newUsername))
        }
    }

    private fun observeMessages() {
        chatDao.getAllMessages()
            .onEach { list ->
                _uiState.update { it.copy(messages = list) }
            }
            .launchIn(viewModelScope)
    }

    fun sendMessage(messageText: String) {
        viewModelScope.launch {
            // Taken from state at send time, so a message sent before the profile flow emits uses
            // ChatUiState's default name.
            val user = _uiState.value.currentUsername
            // The outgoing message is stored before the reply is scheduled, so it always has the
            // earlier timestamp.
            chatDao.insertMessage(
                ChatMessageEntity(
                    sender = user,
                    message = messageText,
                    timestamp = System.currentTimeMillis(),
                    messageType = "outgoing"
                )
            )
            // Trigger a responsive simulated reply
            triggerSimulatedReply(messageText)
        }
    }

    /**
     * A reply appears about 3 s after sending: 1500 ms of silence, then 1500 ms of typing.
     * Overlapping sends run in parallel, and one reply can clear a typing indicator set by
     * another.
     */
    private fun triggerSimulatedReply(userMessage: String) {
        viewModelScope.launch {
            delay(1500) // delay for typing effect
            
            // Simulated bot responses tailored based on keywords
            val reply: String
            val speaker: String

            val lower = userMessage.lowercase()
            // Plain substring tests on lowercased text, checked in order, with the first match
            // winning: "bonjour le mix" gets the greeting, and "maison" hits the audio branch
            // through "son".
            if (lower.contains("salut") || lower.contains("bonjour") || lower.contains("salam") || lower.contains("hello")) {
                speaker = botNames.random()
                reply = "Salam family! Bienvenue sur le chat de Korvani! Rastafari 🦁❤️💛💚"
            } else if (lower.contains("mix") || lower.contains("mixcloud") || lower.contains("son") || lower.contains("audio")) {
                speaker = "SistaElijah"
                reply = "Grave! Les Dubplates de Korvani sont incroyables, va écouter le son dans l'onglet Mixcloud ou Accueil!"
            } else if (lower.contains("flyer") || lower.contains("visuel") || lower.contains("logo")) {
                speaker = "Raggamuffin57"
                reply = "Oui! Les visuels de Orbel Studio sont magnifiques sur le deuxième onglet!"
            } else {
                val rand = listOf(
                    "Entièrement d'accord avec toi! Vibes positive! 👊🦁",
                    "Yes, Jah Rastafari guide! Respect Korvani! 🙌",
                    "Riddim of life! Big up Korvani!",
                    "Bless up family!"
                )
                speaker = botNames.random()
                reply = rand.random()
            }

            // Set typing state
            _uiState.update { it.copy(currentSpeaker = speaker) }
            delay(1500)

            // Insert response
            _uiState.update { it.copy(currentSpeaker = null) }
            // currentSpeaker was cleared just before, so the indicator disappears as the reply is
            // stored.
            chatDao.insertMessage(
                ChatMessageEntity(
                    sender = speaker,
                    message = reply,
                    timestamp = System.currentTimeMillis(),
                    messageType = "incoming"
                )
            )
        }
    }

    private fun startCommunitySimulation() {
        simulationJob = viewModelScope.launch {
            // Seed initial communities messages if empty
            val initial = chatDao.getAllMessages().first()
            if (initial.isEmpty()) {
                // Backdated by 60 s and 30 s so the system welcome is the older of the two seed
                // messages.
                chatDao.insertMessage(
                    ChatMessageEntity(sender = "System", message = "Bienvenue dans le salon privé de DJ Korvani. Partagez les bonnes vibes !", messageType = "system", timestamp = System.currentTimeMillis() - 60000)
                )
                chatDao.insertMessage(
                    ChatMessageEntity(sender = "RastaLion", message = "Greetings selectors! Jah Jah bless the music.", messageType = "incoming", timestamp = System.currentTimeMillis() - 30000)
                )
            }

            // Continuously generate online users and live incoming messages
            while (true) {
                // Delay between random activity pulses (15 to 30 seconds)
                delay(Random.nextLong(15000, 30000))

                // Fluctuate online users count slightly for realism
                val delta = Random.nextInt(-5, 6)
                // nextInt(-5, 6) excludes 6, giving -5..5, and the result is clamped: 998 + 5
                // becomes 1000, and any starting count below 100 is raised to 100 on the first
                // pulse. The pause above likewise ranges from 15000 ms up to just under 30000 ms.
                _uiState.update { it.copy(onlineUsers = (it.onlineUsers + delta).coerceIn(100, 1000)) }

                val speaker = botNames.random()
                val text = botMessages.random()

                // Set typing indicator
                _uiState.update { it.copy(currentSpeaker = speaker) }
                // The typing indicator stays visible for 2 s before the message is stored.
                delay(2000)

                // Emitting incoming message
                _uiState.update { it.copy(currentSpeaker = null) }
                chatDao.insertMessage(
                    ChatMessageEntity(sender = speaker, message = text, timestamp = System.currentTimeMillis(), messageType = "incoming")
                )
            }
        }
    }

    fun clearChatHistory() {
        viewModelScope.launch {
            // Clearing does not restart the welcome seed, and simulated messages keep arriving
            // afterwards.
            chatDao.clearChat()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the endless loop, the only job this class holds.
        simulationJob?.cancel()
    }
}
