/*
 * Builds ChatViewModel objects for Dagger. The factory keeps one provider each for the chat
 * message DAO and the user DAO, and each get() pulls a value from both and hands them to the
 * constructor. create wraps the providers, while newInstance builds directly from DAOs that are
 * already in hand.
 */
package fr.bridevio.app.ui.screens.chat;

import dagger.internal.Factory;

import fr.bridevio.app.data.database.dao.ChatMessageDao;
import fr.bridevio.app.data.database.dao.UserDao;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ChatMessageDao> chatDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  public ChatViewModel_Factory(Provider<ChatMessageDao> chatDaoProvider,
      Provider<UserDao> userDaoProvider) {
    this.chatDaoProvider = chatDaoProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public ChatViewModel get() {
    // Both providers are queried on every call, chat DAO first, so each new ViewModel receives
    // whatever instances the providers yield at that moment.
    return newInstance(chatDaoProvider.get(), userDaoProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<ChatMessageDao> chatDaoProvider,
      Provider<UserDao> userDaoProvider) {
    return new ChatViewModel_Factory(chatDaoProvider, userDaoProvider);
  }

  public static ChatViewModel newInstance(ChatMessageDao chatDao, UserDao userDao) {
    return new ChatViewModel(chatDao, userDao);
  }
}
