package adapters

/** The password-required network list of the dashboard is the list adapter of app.wifi.ui. */
typealias PasswordRequiredAdapter = app.wifi.ui.PasswordAdapter
