/*
 * Fixed server addresses; adUrl and coinUrl extend baseUrl, and webUrl is a separate host.
 */
package com.tornebex.thermometer.common.app.config

object UrlConfig {

  const val baseUrl = "https://server.example/"
  const val adUrl = "https://server.example/ad/"
  const val coinUrl = "https://server.example/coin/"

  const val webUrl = "http://page.example:8088/"
}
