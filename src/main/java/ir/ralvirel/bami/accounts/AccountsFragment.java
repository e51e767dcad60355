/*
 * Shows the user's accounts and national id and routes taps toward adding an account. onCreate
 * installs a factory wired with the repositories from AppContainer. onViewCreated binds the views,
 * starts the account and national id loads, and observes both LiveData with the view's lifecycle
 * owner, so updates stop when the view is destroyed. Accounts flow into a lazily created adapter
 * that lives as long as the fragment, not its view. A tap on the container or the title goes to
 * the navigator, which has to be set before that tap.
 */
package ir.ralvirel.bami.accounts;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.ContentListBinding;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.local.database.e.UserEntity;
import ir.ralvirel.bami.data.model.Account;
import ir.ralvirel.bami.presentation.base.BaseFragment;
import ir.ralvirel.bami.presentation.main.MainNavigator;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AccountsFragment extends BaseFragment<AccountViewModel, ContentListBinding> {
    private final int layoutId = R.layout.fragment_account_list;
    private final Lazy adapterDelegate;
    private HashMap viewCache3;
    /**
     * Used without a null check in onConfirmClicked, so setNavigator must run before any confirm
     * tap.
     */
    public MainNavigator navigator;

    /**
     * Checks the national id on the stored user, not the LiveData: a missing user or an empty id
     * opens the national id form, otherwise the add account form; with no repository nothing
     * happens.
     */
    private final void onConfirmClicked() {
        UserRepository repository = this.getViewModel().getRepository();
        if (repository != null) {
            UserEntity user = repository.getUser();
            CharSequence nationalId;
            if (user != null) {
                nationalId = user.getNationalId();
            } else {
                nationalId = null;
            }

            if (nationalId == null || nationalId.length() == 0) {
                this.navigator.openInsertNationalId();
                return;
            }

            this.navigator.openAddAccount();
        }

    }

    private final void setupFactory() {
        this.setViewModelFactory(new AccountViewModelFactory(AppContainer.getUserRepository(), AppContainer.getAccountRepository()));
    }

    private final void setupViews() {
        this.getBinding().setViewModel(this.getViewModel());
        AccountAdapter adapter = this.getAccountAdapter();
        String nickname = this.getViewModel().getNickname();
        // A missing nickname shows a fixed placeholder string instead; the username is set once
        // here, so a later nickname change shows only after the view is recreated.
        adapter.setUsername(nickname == null ? "<تعیین نشده>" : nickname);
        final ContentListBinding binding = this.getBinding();
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(this.getAccountAdapter());
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountsFragment.this.onConfirmClicked();
            }
        });
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountsFragment.this.onConfirmClicked();
            }
        });
        binding.includedHeader.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ComponentActivity activity = AccountsFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupFactory();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
        AccountViewModel viewModel = this.getViewModel();
        // Both loads start before the observers are attached; LiveData hands its latest value to
        // an observer when it becomes active, so a value set earlier still reaches the views.
        viewModel.loadAccounts();
        viewModel.loadNationalId();
        viewModel.getNationalIdLiveData().observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String nationalId) {
                if (nationalId != null) {
                    TextView nationalIdView = AccountsFragment.this.getBinding().includedHeader.toolbarNationalIdContent;
                    nationalIdView.setText(nationalId);
                }

            }
        });
        viewModel.getAccountsLiveData().observe(this.getViewLifecycleOwner(), new Observer<List<Account>>() {
            @Override
            public final void onChanged(List<Account> accounts) {
                // A null or empty list leaves the adapter and both views as they were.
                if ((accounts == null || accounts.isEmpty())) {
                    return;
                }

                AccountsFragment.this.getAccountAdapter().setAccountList(accounts);
                ViewGroup accountList = AccountsFragment.this.getBinding().recyclerView;
                accountList.setVisibility(View.VISIBLE);
                TextView noAccountView = AccountsFragment.this.getBinding().subtitle;
                noAccountView.setVisibility(View.GONE);
            }
        });
    }

    private final AccountAdapter getAccountAdapter() {
        return (AccountAdapter) this.adapterDelegate.getValue();
    }

    public final void setNavigator(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache3 != null) {
            this.viewCache3.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public AccountsFragment() {
        // Built on first use and kept for the fragment's lifetime, so the same adapter, with its
        // list, is reattached when the view is recreated.
        this.adapterDelegate = LazyKt.lazy(new Function0<AccountAdapter>() {
            @Override
            public final AccountAdapter invoke() {
                return new AccountAdapter();
            }
        });
    }

}
