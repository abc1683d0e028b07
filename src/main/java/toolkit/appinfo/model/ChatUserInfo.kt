package toolkit.appinfo.model

// App info from the maker's server: nextone is another store or "next app" link
class ChatUserInfo(var nextone: String? = null)
