/*
 * Drives the live TV screen through LivePresenter's callbacks. onCreate wires up the lists and
 * buttons. hideLoading then asks for the channel entries, and onChannelsLoaded lists them and
 * loads either the FAVORITE packages or all packages. The packages LiveData refreshes the package
 * list through showPackages. Choosing a package plays its stream, after the parental password if
 * it is locked, and loads its programme. The fields channel and chosen hold the last picked entry
 * and package, which the flag, archive and favorite callbacks act on.
 */
package com.britetro.foxiptv.ui.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.foxiptv.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.LiveBinding;
import base.BasePresenterActivity;
import factory.ViewModelFactory;
import model.Channel;
import model.Package;
import utils.ChannelFlag;

/**
 * Live TV screen: the channel entries (FAVORITE first), the packages of the chosen entry, the
 * programme running now and the player.
 */
public class LiveActivity extends BasePresenterActivity<LiveBinding, LivePresenter> implements LiveView {

    /**
     * Values of the start extra, set by the home menu.
     */
    public static final String START_FAVORITES = "favorites";
    public static final String START_RELOAD = "reload";
    private static final String EXTRA_START = "start";

    /**
     * Package-private so LiveMembersInjector can set it from App before createPresenter runs.
     */
    ViewModelFactory viewModelFactory;

    private LivePresenter presenter;
    private LiveBinding binding;
    /**
     * Mirrors the rows of the package list, so a click position indexes it directly.
     */
    private List<Package> packages = new ArrayList<>();
    private Channel channel;
    private Package chosen;

    public static Intent newIntent(Context context, String start) {
        return new Intent(context, LiveActivity.class).putExtra(EXTRA_START, start);
    }

    @Override
    public int getViewModelId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewDataBinding();
        presenter.attachView(this);
        presenter.getPackages().observe(this, this::showPackages);
        presenter.getEpg().observe(this, program -> binding.epgText.setText(
                getString(R.string.epg, program.getTitle(), program.getStart(), program.getEnd())));
        // Rows were added in the order of the presenter's list, so position indexes that list.
        binding.channelList.setOnItemClickListener((parent, view, position, id) -> chooseChannel(presenter.getChannels().getValue().get(position)));
        binding.packageList.setOnItemClickListener((parent, view, position, id) -> choosePackage(packages.get(position)));
        binding.favoriteButton.setOnClickListener(view -> toggle(ChannelFlag.FAVORITE));
        binding.lockButton.setOnClickListener(view -> toggle(ChannelFlag.LOCK));
        // Does nothing until a package has been chosen.
        binding.archiveButton.setOnClickListener(view -> {
            if (chosen != null) {
                play(presenter.buildEpgUrl(chosen.getEpgKey(), chosen.getServerHash()));
            }
        });
        binding.reloadButton.setOnClickListener(view -> presenter.notifyReload());
        // Runs only on first creation, so a recreated activity does not reload again.
        if (savedInstanceState == null && START_RELOAD.equals(getIntent().getStringExtra(EXTRA_START))) {
            presenter.notifyReload();
        }
    }

    @Override
    public LivePresenter createPresenter() {
        // viewModelFactory must already be injected here; LiveMembersInjector sets it.
        presenter = ViewModelProviders.of(this, viewModelFactory).get(LivePresenter.class);
        return presenter;
    }

    /** The cache is ready: read the channel entries from it. */
    @Override
    public void hideLoading() {
        presenter.loadChannels();
    }

    /** Shows the entries, then the FAVORITE entry when opened on it, else every package. */
    @Override
    public void onChannelsLoaded() {
        List<String> names = new ArrayList<>();
        for (Channel item : presenter.getChannels().getValue()) {
            names.add(item.getName());
        }
        show(binding.channelList, names);
        if (START_FAVORITES.equals(getIntent().getStringExtra(EXTRA_START))) {
            // Index 0 is taken as the FAVORITE entry.
            chooseChannel(presenter.getChannels().getValue().get(0));
        } else {
            presenter.loadPackages();
        }
    }

    private void chooseChannel(Channel item) {
        channel = item;
        // The FAVORITE entry filters packages by the flag name, and any other entry by its channel
        // key.
        if (ChannelFlag.FAVORITE.name().equals(item.getName())) {
            presenter.loadPackageEntries(item.getName());
        } else {
            presenter.loadPackageChannels(item.getKey());
        }
    }

    private void showPackages(List<Package> list) {
        packages = list;
        List<String> labels = new ArrayList<>();
        for (Package item : list) {
            // Each label gets one marker if the package is a favourite and another if it is
            // locked.
            labels.add(item.getName() + (item.isFavorite() ? " \u2605" : "") + (item.isLocked() ? " \uD83D\uDD12" : ""));
        }
        show(binding.packageList, labels);
        // Hidden first; an empty list then lets the presenter show it again through
        // showEmptyState.
        binding.emptyText.setVisibility(View.GONE);
        if (list.isEmpty()) {
            presenter.emitEmptyState();
        }
    }

    private void show(ListView view, List<String> labels) {
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    @Override
    public void showEmptyState() {
        binding.emptyText.setVisibility(View.VISIBLE);
    }

    /** A locked package plays only after the parental password. */
    private void choosePackage(Package item) {
        chosen = item;
        if (!item.isLocked()) {
            playPackage(item);
            return;
        }
        EditText input = new EditText(this);
        // Numeric input, masked like a password.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle(R.string.parental_password).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Compared with the saved parental password, or the default when none is
                    // saved; dismissing the dialog plays nothing.
                    if (input.getText().toString().equals(presenter.getAppComponent().getParentalPassword())) {
                        playPackage(item);
                    } else {
                        Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
                    }
                }).show();
    }

    private void playPackage(Package item) {
        // The programme text arrives through the epg LiveData observed in onCreate.
        presenter.loadEpg(item.getEpgKey());
        play(presenter.getAppComponent().getStreamUrl(item.getKey()));
    }

    private void play(String url) {
        binding.videoView.setVideoURI(Uri.parse(url));
        binding.videoView.start();
    }

    private void toggle(ChannelFlag flag) {
        if (chosen == null) {
            return;
        }
        // active is the new state, the opposite of the chosen package's current flag.
        boolean active = flag == ChannelFlag.FAVORITE ? !chosen.isFavorite() : !chosen.isLocked();
        if (flag == ChannelFlag.FAVORITE) {
            // chosen is the same object as its row in packages, so the relabelled list shows the
            // change.
            chosen.setFavorite(active);
        } else {
            chosen.setLocked(active);
        }
        // Stores the new state against the package's key and category id.
        presenter.setChannelFlag(flag, active, chosen.getKey(), chosen.getCategoryId());
        presenter.notifyFavoriteChanged();
    }

    /** Shows the flags of the shown list; the FAVORITE entry drops a package no longer marked. */
    @Override
    public void onFavoriteChanged() {
        // On the FAVORITE entry a package that was just unmarked leaves the list; on other entries
        // it stays with its new label.
        if (channel != null && ChannelFlag.FAVORITE.name().equals(channel.getName()) && !chosen.isFavorite()) {
            packages.remove(chosen);
        }
        showPackages(packages);
    }

    @Override
    public void onReloadRequested() {
        presenter.updateExpiryAndReload();
    }
}
