/*
 * Screen with two radio buttons for choosing English or Japanese. On creation it sets up the
 * toolbar, binds the buttons and asks the presenter to mark the stored language. Taps on the other
 * button are then passed to the presenter to save. GlobalUtils.radioId holds the id of the chosen
 * button and is written by selectRadioButton and onClick, so a tap on the already chosen button
 * does nothing.
 */
package com.sytavel.quikrfood.feature.more.languageSetting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.ActionBar
import ccom.sujan.b2borderingandroid.initial.UtilActivity
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils

class LanguageSettingActivity : UtilActivity<LanguageSettingView, LanguageSettingPresenter>(),
        LanguageSettingView, View.OnClickListener {

    private var rdoEnglish: RadioButton? = null
    private var rdoJapanese: RadioButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_setting)
        initToolbar()
        findViews()
    }

    override fun createPresenter(): LanguageSettingPresenter {
        return LanguageSettingPresenter(this)
    }

    override fun findViews() {
        rdoEnglish = findViewById(R.id.rdoEnglish)
        rdoJapanese = findViewById(R.id.rdoJapanese)
        // checkLanguage must run after both buttons are found, because selectRadioButton
        // dereferences them with !!.
        presenter.checkLanguage()
        rdoJapanese!!.setOnClickListener(this)
        rdoEnglish!!.setOnClickListener(this)
    }

    override fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar_more))
        val actionbar: ActionBar? = supportActionBar
        actionbar!!.setTitle(R.string.text_language_setting)
        actionbar.setDisplayHomeAsUpEnabled(true)
        actionbar.setDisplayShowTitleEnabled(true)
    }

    override fun selectRadioButton(japanese: Boolean) {
        if (japanese) {
            GlobalUtils.radioId = rdoJapanese!!.id
            rdoJapanese!!.isChecked = true
            rdoEnglish!!.isChecked = false
        } else {
            GlobalUtils.radioId = rdoEnglish!!.id
            rdoEnglish!!.isChecked = true
            rdoJapanese!!.isChecked = false
        }
    }

    override fun onClick(v: View) {
        // A tap matching the recorded id is ignored. Any other tap records its id before saving,
        // and saving restarts this screen.
        if (v.id != GlobalUtils.radioId) {
            GlobalUtils.radioId = v.id
            presenter.saveLanguage(v.id)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId()
        return if (id == android.R.id.home) {
            // Toolbar up arrow goes back
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

}
